package app.launcher.ui;

import com.karumi.dexter.listener.PermissionGrantedResponse;

public final class IgnoreGrantedResponse extends p.o.c.i implements p.o.b.b {
    public static final IgnoreGrantedResponse INSTANCE = new IgnoreGrantedResponse();

    /**
     * Ignores any granted response. A null one throws a NullPointerException.
     */
    @Override
    public Object b(Object obj) {
        if ((PermissionGrantedResponse) obj == null) {
            p.o.c.h.a("it");
            throw null;
        }
        return p.k.a;
    }

    public IgnoreGrantedResponse() {
        super(1);
    }
}
