package app.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and a launch counter kept in one SharedPreferences file, shared through companion as a
 * single instance.
 */
public final class TooltipPreferences {
    public static final p.r.g[] PROPERTIES;
    public static final Companion companion;
    public final Context context;
    public final p.c<SharedPreferences> sharedPrefs;
    public final BooleanPreference colorKeyTooltipShown;
    public final BooleanPreference themeKeyTooltipShown;
    public final BooleanPreference clearKeyTooltipShown;
    public final BooleanPreference longPressTooltipShown;
    public final BooleanPreference launchKeyTooltipShown;
    public final BooleanPreference callKeyTooltipShown;
    public final BooleanPreference rateAppPopupShown;
    public final IntPreference appLaunchCount;

    public TooltipPreferences(Context context, p.o.c.e marker) {
        this.context = context;
        // The SharedPreferences object comes from PrefsProvider, and every accessor reads it
        // through getValue().
        this.sharedPrefs = n.b.k.t.a(new PrefsProvider(this));
        // All flags start false when their key is absent. The launch count starts at 0.
        this.colorKeyTooltipShown = new BooleanPreference(sharedPrefs, "pref_color_key_tooltip_shown", false);
        this.themeKeyTooltipShown = new BooleanPreference(sharedPrefs, "pref_theme_key_tooltip_shown", false);
        this.clearKeyTooltipShown = new BooleanPreference(sharedPrefs, "pref_clear_key_tooltip_shown", false);
        this.longPressTooltipShown = new BooleanPreference(sharedPrefs, "pref_long_press_tooltip_shown", false);
        this.launchKeyTooltipShown = new BooleanPreference(sharedPrefs, "pref_launch_key_tooltip_shown", false);
        this.callKeyTooltipShown = new BooleanPreference(sharedPrefs, "pref_call_key_tooltip_shown", false);
        this.rateAppPopupShown = new BooleanPreference(sharedPrefs, "pref_rate_app_popup_shown", false);
        this.appLaunchCount = new IntPreference(sharedPrefs, "pref_app_launch_count", 0);
    }

    /**
     * Returns 0 until a count has been stored.
     */
    public int getAppLaunchCount() {
        IntPreference appLaunchCount = this.appLaunchCount;
        // Index 7 is appLaunchCount. The indexes must match the order in the static block.
        if (PROPERTIES[7] == null) {
            p.o.c.h.a("property");
            throw null;
        }
        return Integer.valueOf(appLaunchCount.prefs.getValue().getInt(appLaunchCount.key, appLaunchCount.defaultValue));
    }

    public void setAppLaunchCount(int i) {
        IntPreference appLaunchCount = this.appLaunchCount;
        if (PROPERTIES[7] == null) {
            p.o.c.h.a("property");
            throw null;
        }
        SharedPreferences.Editor editor = appLaunchCount.prefs.getValue().edit();
        p.o.c.h.a(editor, "editor");
        editor.putInt(appLaunchCount.key, i);
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Creates the single instance through CreatePrefsStore on the first getInstance call.
     */
    public static final class Companion extends SingletonHolder<TooltipPreferences, Context> {
        public Companion(p.o.c.e marker) {
            super(CreatePrefsStore.INSTANCE);
        }
    }

    static {
        p.o.c.k colorKeyProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "colorKeyTooltipShown", "getColorKeyTooltipShown()Z");
        p.o.c.p_2.a(colorKeyProperty);
        p.o.c.k themeKeyProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "themeKeyTooltipShown", "getThemeKeyTooltipShown()Z");
        p.o.c.p_2.a(themeKeyProperty);
        p.o.c.k clearKeyProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "clearKeyTooltipShown", "getClearKeyTooltipShown()Z");
        p.o.c.p_2.a(clearKeyProperty);
        p.o.c.k longPressProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "longPressTooltipShown", "getLongPressTooltipShown()Z");
        p.o.c.p_2.a(longPressProperty);
        p.o.c.k launchKeyProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "launchKeyTooltipShown", "getLaunchKeyTooltipShown()Z");
        p.o.c.p_2.a(launchKeyProperty);
        p.o.c.k callKeyProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "callKeyTooltipShown", "getCallKeyTooltipShown()Z");
        p.o.c.p_2.a(callKeyProperty);
        p.o.c.k rateAppProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "rateAppPopupShown", "getRateAppPopupShown()Z");
        p.o.c.p_2.a(rateAppProperty);
        p.o.c.k appLaunchCountProperty = new p.o.c.k(p.o.c.p_2.a(TooltipPreferences.class), "appLaunchCount", "getAppLaunchCount()I");
        p.o.c.p_2.a(appLaunchCountProperty);
        // The array order fixes the indexes used elsewhere: 5 is callKeyTooltipShown and 7 is
        // appLaunchCount.
        p.r.g[] properties = new p.r.g[8];
        properties[0] = colorKeyProperty;
        properties[1] = themeKeyProperty;
        properties[2] = clearKeyProperty;
        properties[3] = longPressProperty;
        properties[4] = launchKeyProperty;
        properties[5] = callKeyProperty;
        properties[6] = rateAppProperty;
        properties[7] = appLaunchCountProperty;
        PROPERTIES = properties;
        // The companion is created last, after PROPERTIES is ready.
        companion = new Companion(null);
    }

}
