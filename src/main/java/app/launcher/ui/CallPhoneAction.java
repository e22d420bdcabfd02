/*
 * Runs once CALL_PHONE is granted. It builds a tel: URI from the phone number held by the captured
 * CallAction and starts an ACTION_CALL intent on that action's activity. The grant response is
 * only checked for null, and Unit is returned as the Kotlin function result.
 */
package app.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.karumi.dexter.listener.PermissionGrantedResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.helpers.TextHelper;

public final class CallPhoneAction extends Lambda implements Function1 {

    public final LauncherUtils.CallAction action;

    @Override
    public Object invoke(Object it) {
        PermissionGrantedResponse response = ((PermissionGrantedResponse) it);
        if (response != null) {
            Activity activity = action.activity;
            Intent intent = new Intent(Intent.ACTION_CALL);
            // For example, the number 555123 gives tel:555123. The number is appended exactly as
            // given, with no encoding.
            intent.setData(Uri.parse(TextHelper.startBuilder("tel:")
                .append(action.phoneNumber)
                .toString()));
            activity.startActivity(intent);
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(response, "it");
        throw null;
    }

    public CallPhoneAction(LauncherUtils.CallAction callAction)
    {
       super(1);
       this.action = callAction;
    }




}
