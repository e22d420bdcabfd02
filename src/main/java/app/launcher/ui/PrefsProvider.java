package app.launcher.ui;

public final class PrefsProvider extends p.o.c.i implements p.o.b.a {
    public final TooltipPreferences owner;

    public PrefsProvider(TooltipPreferences tooltipPreferences) {
        super(0);
        this.owner = tooltipPreferences;
    }

    /**
     * The application context avoids holding an activity. Mode 0 is Context.MODE_PRIVATE.
     */
    @Override
    public Object invoke() {
        return owner.context.getApplicationContext().getSharedPreferences("drut_settings", 0);
    }
}
