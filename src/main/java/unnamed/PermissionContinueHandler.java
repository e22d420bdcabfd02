package unnamed;

import com.karumi.dexter.PermissionToken;

/**
 * This is a two-argument callback (super(2)), and the second argument must be a Dexter
 * PermissionToken. Both shared instances continue the pending permission request and return p.k.a.
 */
public final class PermissionContinueHandler extends p.o.c.i implements p.o.b.c {
    public static final PermissionContinueHandler continueHandler = new PermissionContinueHandler(0);
    public static final PermissionContinueHandler retryHandler = new PermissionContinueHandler(1);
    public final int kind;

    public PermissionContinueHandler(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object a(Object permissionRequest, Object token) {
        switch (kind) {
            case 0: {
                PermissionToken permissionToken = (PermissionToken) token;
                permissionToken.continuePermissionRequest();
                return p.k.a;
            }
            case 1: {
                PermissionToken permissionToken = (PermissionToken) token;
                permissionToken.continuePermissionRequest();
                return p.k.a;
            }
            default: {
                throw null;
            }
        }
    }
}
