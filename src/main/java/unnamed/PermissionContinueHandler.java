package unnamed;

import com.karumi.dexter.PermissionToken;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * This is a two-argument callback (super(2)), and the second argument must be a Dexter
 * PermissionToken. Both shared instances continue the pending permission request and return Unit.
 */
public final class PermissionContinueHandler extends Lambda implements Function2 {
    public static final PermissionContinueHandler continueHandler = new PermissionContinueHandler(0);
    public static final PermissionContinueHandler retryHandler = new PermissionContinueHandler(1);
    public final int kind;

    public PermissionContinueHandler(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object permissionRequest, Object token) {
        switch (kind) {
            case 0: {
                PermissionToken permissionToken = (PermissionToken) token;
                permissionToken.continuePermissionRequest();
                return Unit.INSTANCE;
            }
            case 1: {
                PermissionToken permissionToken = (PermissionToken) token;
                permissionToken.continuePermissionRequest();
                return Unit.INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
