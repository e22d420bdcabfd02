package app.launcher.ui;

import com.karumi.dexter.listener.PermissionDeniedResponse;

import p.k;
import p.o.b.b;
import p.o.c.h;
import p.o.c.i;

/**
 * One shared instance: a denied response is accepted and nothing further happens, with no retry
 * and no message.
 */
public final class PermissionDeniedAction extends i implements b {
    public static final PermissionDeniedAction INSTANCE;

    @Override
    public Object b(Object it) {
        PermissionDeniedResponse response = ((PermissionDeniedResponse) it);
        if (response != null) {
            return k.a;
        }
        h.a("it");
        throw null;
    }

    public PermissionDeniedAction() {
        super(1);
    }

    static {
        INSTANCE = new PermissionDeniedAction();
    }
}
