/*
 * Adapts Dexter's single-permission listener to a Kotlin configuration function. On each event it
 * builds a fresh PermissionCallbacks holding all defaults and lets the stored function replace
 * listeners. It then forwards the event to the matching listener: denied, granted or rationale.
 * Because the callbacks object is rebuilt every time, the configuration function runs once per
 * event, and any listener it leaves alone keeps its default.
 */
package app.launcher.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("WeakerAccess")
public final class DexterPermissionListener implements PermissionListener {

    /**
     * The configuration function; makeCall passes a CallAction here.
     */
    public final Function1 callback;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response != null) {

            // Mask 7: all three listeners take their default values.
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            // The function has to run before the listener is read, because it replaces the
            // defaults. For a call it installs PermissionDeniedAction, which does nothing.
            this.callback.invoke(callbacks);
            callbacks.deniedListener.invoke(response);
            return;
        }
        Intrinsics.checkNotNullParameter(response, "response");
        throw null;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (response != null) {
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            this.callback.invoke(callbacks);
            callbacks.grantedListener.invoke(response);
            return;
        }
        Intrinsics.checkNotNullParameter(response, "response");
        throw null;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        if (permission == null) {
            Intrinsics.checkNotNullParameter(permission, "permission");
            throw null;
        } else if (token != null) {
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            this.callback.invoke(callbacks);
            // The token is passed on so the listener can continue or cancel the pending request
            // through it.
            callbacks.rationaleListener.invoke(permission, token);

        } else {
            Intrinsics.checkNotNullParameter(token, "token");
            throw null;
        }
    }

    public DexterPermissionListener(Function1 callback) {
        this.callback = callback;
    }
}
