package app.launcher.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ImageView;

import app.model.PersonItem;

import com.beltabex.launcher.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import n.h.e.a;
import p.k;
import p.o.b.b;
import p.o.c.h;
import p.o.c.i;

public final class LauncherUtils {
    public static final Integer[] COLOR_RES_IDS;

    /**
     * Delegates to makeCall, so the same short-number and permission rules apply.
     */
    public static final void callPerson(Activity makeCall, PersonItem personItem) {
        if (makeCall == null) {
            h.a("$this$makeCall");
            throw null;
        }
        if (personItem != null) {
            makeCall(makeCall, personItem.phoneNumber);
        } else {
            h.a("personItem");
            throw null;
        }
    }

    /**
     * Integers are stored as strings: "12" gives 12, while a non-numeric string or a value of
     * another type gives defValue.
     */
    public static final int getIntPreference(SharedPreferences sharedPreferences, String key, int defValue) {
        if (sharedPreferences == null) {
            h.a("$this$getListInt");
            throw null;
        }
        if (key == null) {
            h.a("key");
            throw null;
        }
        try {
            String string = sharedPreferences.getString(key, String.valueOf(defValue));
            if (string != null) {
                h.a(string, "getString(key, defValue.toString())!!");
                return Integer.parseInt(string);
            }
            h.a();
            throw null;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static final boolean hasPermission(Activity hasPermission, String permission) {
        if (hasPermission == null) {
            h.a("$this$hasPermission");
            throw null;
        }
        if (permission != null) {
            return a.a(hasPermission, permission) == 0;
        }
        h.a("permission");
        throw null;
    }

    public static final void makeCall(Activity makeCall, String phoneNumber) {
        if (makeCall == null) {
            h.a("$this$makeCall");
            throw null;
        }
        if (phoneNumber == null) {
            h.a("phoneNumber");
            throw null;
        }
        // Numbers shorter than three characters, such as "12", are dropped without a call or a
        // permission prompt.
        if (phoneNumber.length() < 3) {
            return;
        }
        DexterBuilder.Permission dexter = Dexter.withActivity(makeCall);
        h.a(dexter, "dexter");
        CallAction callAction = new CallAction(makeCall, phoneNumber);

        // Dexter asks for CALL_PHONE, and the listener builds fresh callbacks from callAction for
        // each result.
        dexter.withPermission("android.permission.CALL_PHONE").withListener(new DexterPermissionListener(callAction)).check();
    }

    // Configures the permission callbacks for a call to the captured phone number.
    static final class CallAction extends i implements b {
        final Activity activity;
        final String phoneNumber;

        @Override
        public Object b(Object it) {
            PermissionCallbacks callbacks = (PermissionCallbacks) it;
            if (callbacks != null) {
                callbacks.grantedListener = new CallPhoneAction(this);
                callbacks.deniedListener = PermissionDeniedAction.INSTANCE;
                callbacks.rationaleListener = PermissionContinueHandler.continueHandler;
                return k.a;
            }
            h.a("$receiver");
            throw null;
        }

        private CallAction(Activity activity, String phoneNumber) {
            super(1);
            this.activity = activity;
            this.phoneNumber = phoneNumber;
        }

    }

    /**
     * descriptionResId must name a string resource, or getString throws
     * Resources.NotFoundException.
     */
    public static final void setContentDescriptionRes(ImageView setContentDescription, int descriptionResId) {
        if (setContentDescription != null) {
            setContentDescription.setContentDescription(setContentDescription.getContext().getString(descriptionResId));
        } else {
            h.a("$this$setContentDescription");
            throw null;
        }
    }

    static {
        // Sixteen entries, so valid indexes run from 0 to 15.
        COLOR_RES_IDS = new Integer[]{R.color.filter_color_0, R.color.filter_color_1, R.color.filter_color_2, R.color.filter_color_3, R.color.filter_color_4, R.color.filter_color_5, R.color.filter_color_6, R.color.filter_color_7, R.color.filter_color_8, R.color.filter_color_9, R.color.filter_color_10, R.color.filter_color_11, R.color.filter_color_12, R.color.filter_color_13, R.color.filter_color_14, R.color.filter_color_15};
    }
}
