/*
 * Activity and SharedPreferences helpers for the launcher UI. A call goes from callPerson to
 * makeCall, which ignores numbers shorter than three characters and then asks Dexter for
 * CALL_PHONE. A DexterPermissionListener wrapped around a CallAction wires up the granted, denied
 * and rationale listeners, so the call itself starts only from CallPhoneAction after a grant.
 * Other helpers test a runtime permission, read an int stored as a string with a fallback, and set
 * an ImageView content description from a string resource.
 */
package app.launcher.ui;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import app.model.PersonItem;

import com.beltabex.launcher.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import unnamed.PermissionContinueHandler;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LauncherUtils {
    /**
     * Sixteen entries: indexes 0 through 15 map in order to filter_color_0 through
     * filter_color_15.
     */
    public static final Integer[] COLOR_RES_IDS;

    public static final void callPerson(Activity activity, PersonItem personItem) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "$this$makeCall");
            throw null;
        }
        if (personItem != null) {
            makeCall(activity, personItem.phoneNumber);
        } else {
            Intrinsics.checkNotNullParameter(personItem, "personItem");
            throw null;
        }
    }

    /**
     * Reads a value stored as a string and parses it as an int. A missing key yields the default's
     * own text, which parses back to defValue. Any failure inside the try returns defValue, such
     * as non-numeric text or a ClassCastException when the key holds a non-string. Example: "12"
     * gives 12, and "abc" gives defValue. The null checks sit outside the try, so those still
     * throw.
     */
    public static final int getIntPreference(SharedPreferences sharedPreferences, String key, int defValue) {
        if (sharedPreferences == null) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "$this$getListInt");
            throw null;
        }
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
        try {
            String value = sharedPreferences.getString(key, String.valueOf(defValue));
            if (value != null) {
                Intrinsics.checkNotNullExpressionValue(value, "getString(key, defValue.toString())!!");
                return Integer.parseInt(value);
            }
            // throwNpe is inside the try, so a null from getString also ends up returning
            // defValue.
            Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static final boolean hasPermission(Activity activity, String permission) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "$this$hasPermission");
            throw null;
        }
        if (permission != null) {
            return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        Intrinsics.checkNotNullParameter(permission, "permission");
        throw null;
    }

    public static final void makeCall(Activity activity, String phoneNumber) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "$this$makeCall");
            throw null;
        }
        if (phoneNumber == null) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            throw null;
        }
        // Numbers of zero to two characters return quietly without asking for any permission. For
        // example, "12" is ignored and "112" goes on.
        if (phoneNumber.length() < 3) {
            return;
        }
        DexterBuilder.Permission dexter = Dexter.withActivity(activity);
        Intrinsics.checkNotNullExpressionValue(dexter, "dexter");
        CallAction callAction = new CallAction(activity, phoneNumber);

        // check() starts the request. Dexter then calls the listener, which runs CallAction to
        // fill fresh callbacks for each event.
        dexter.withPermission(Manifest.permission.CALL_PHONE).withListener(new DexterPermissionListener(callAction)).check();
    }

    // Configures the permission callbacks for a call to the captured phone number.
    static final class CallAction extends Lambda implements Function1 {
        final Activity activity;
        final String phoneNumber;

        @Override
        public Object invoke(Object it) {
            PermissionCallbacks callbacks = (PermissionCallbacks) it;
            if (callbacks != null) {
                // Granted places the call through CallPhoneAction, denied does nothing, and the
                // rationale case goes to PermissionContinueHandler.continueHandler.
                callbacks.grantedListener = new CallPhoneAction(this);
                callbacks.deniedListener = PermissionDeniedAction.INSTANCE;
                callbacks.rationaleListener = PermissionContinueHandler.continueHandler;
                return Unit.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(callbacks, "$receiver");
            throw null;
        }

        private CallAction(Activity activity, String phoneNumber) {
            super(1);
            this.activity = activity;
            this.phoneNumber = phoneNumber;
        }

    }

    public static final void setContentDescription(ImageView imageView, int descriptionResId) {
        if (imageView != null) {
            // The resource is resolved through the view's own context, so its configuration
            // decides which string is used.
            imageView.setContentDescription(imageView.getContext().getString(descriptionResId));
        } else {
            Intrinsics.checkNotNullParameter(imageView, "$this$setContentDescription");
            throw null;
        }
    }

    static {
        COLOR_RES_IDS = new Integer[]{R.color.filter_color_0, R.color.filter_color_1, R.color.filter_color_2, R.color.filter_color_3, R.color.filter_color_4, R.color.filter_color_5, R.color.filter_color_6, R.color.filter_color_7, R.color.filter_color_8, R.color.filter_color_9, R.color.filter_color_10, R.color.filter_color_11, R.color.filter_color_12, R.color.filter_color_13, R.color.filter_color_14, R.color.filter_color_15};
    }
}
