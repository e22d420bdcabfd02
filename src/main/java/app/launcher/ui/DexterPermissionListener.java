package app.launcher.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import p.o.b.b;
import p.o.c.h;

@SuppressWarnings("WeakerAccess")
public final class DexterPermissionListener implements PermissionListener {

    /**
     * Fills in the listeners for each result, and it is never checked for null.
     */
    public final b callback;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if (response != null) {

            // Mask 7: all three listeners take their default values.
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            // callback must run before the listener is invoked; any listener it leaves unset keeps
            // the default chosen by mask 7.
            this.callback.b(callbacks);
            callbacks.deniedListener.b(response);
            return;
        }
        h.a("response");
        throw null;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (response != null) {
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            this.callback.b(callbacks);
            callbacks.grantedListener.b(response);
            return;
        }
        h.a("response");
        throw null;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        if (permission == null) {
            h.a("permission");
            throw null;
        } else if (token != null) {
            PermissionCallbacks callbacks = new PermissionCallbacks(null, null, null, 7);
            this.callback.b(callbacks);
            // The token is passed on, and Dexter holds the request until continuePermissionRequest
            // or cancelPermissionRequest is called on it.
            callbacks.rationaleListener.a(permission, token);

        } else {
            h.a("token");
            throw null;
        }
    }

    public DexterPermissionListener(b callback) {
        this.callback = callback;
    }
}
