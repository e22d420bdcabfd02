/*
 * A stateless handler for a denied permission, shared through INSTANCE. invoke checks that the
 * Dexter denial response is not null and returns Unit with no other effect. LauncherUtils installs
 * it as the denied listener, so a refused CALL_PHONE ends quietly.
 */
package app.launcher.ui;

import com.karumi.dexter.listener.PermissionDeniedResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PermissionDeniedAction extends Lambda implements Function1 {
    public static final PermissionDeniedAction INSTANCE;

    @Override
    public Object invoke(Object it) {
        PermissionDeniedResponse response = ((PermissionDeniedResponse) it);
        if (response != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(response, "it");
        throw null;
    }

    public PermissionDeniedAction() {
        super(1);
    }

    static {
        INSTANCE = new PermissionDeniedAction();
    }
}
