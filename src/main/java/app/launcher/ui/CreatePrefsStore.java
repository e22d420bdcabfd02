package app.launcher.ui;

import android.content.Context;

public final class CreatePrefsStore extends p.o.c.g implements p.o.b.b {
    public static final CreatePrefsStore INSTANCE = new CreatePrefsStore();

    /**
     * Builds a TooltipPreferences from a Context. A null context throws a NullPointerException.
     */
    @Override
    public Object b(Object obj) {
        Context context = (Context) obj;
        if (context == null) {
            p.o.c.h.a("p1");
            throw null;
        }
        return new TooltipPreferences(context, null);
    }

    public CreatePrefsStore() {
        super(1);
    }

    /**
     * c(), e() and g() describe the referenced constructor: name, owning class and JVM signature
     * taking a Context.
     */
    @Override
    public final String c() {
        return "<init>";
    }

    @Override
    public final p.r.c e() {
        return p.o.c.p_2.a(TooltipPreferences.class);
    }

    @Override
    public final String g() {
        return "<init>(Landroid/content/Context;)V";
    }
}
