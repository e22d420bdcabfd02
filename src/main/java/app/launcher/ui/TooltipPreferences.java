/*
 * Stores one-time UI flags, which record whether tooltips and the rate-app popup have been shown,
 * and an app launch counter in a private SharedPreferences file. Each value is a BooleanPreference
 * or IntPreference delegate bound to a key and a default. All delegates share one lazily opened
 * SharedPreferences, so the file is read only on first access. PROPERTIES lists the Kotlin
 * property references in a fixed order that callers index into. The companion builds one shared
 * store from a Context through CreatePrefsStore.
 */
package app.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TooltipPreferences {
    /**
     * Indices: 0 color key, 1 theme key, 2 clear key, 3 long press, 4 launch key, 5 call key, 6
     * rate app, 7 launch count.
     */
    public static final KProperty[] PROPERTIES;
    /**
     * companion.getInstance(context) creates the store on the first call; later calls return it
     * and ignore their context.
     */
    public static final Companion companion;
    public final Context context;
    /**
     * Opened through PrefsProvider on the first read or write, then shared by every delegate.
     */
    public final Lazy<SharedPreferences> sharedPrefs;
    public final BooleanPreference colorKeyTooltipShown$delegate;
    public final BooleanPreference themeKeyTooltipShown$delegate;
    public final BooleanPreference clearKeyTooltipShown$delegate;
    public final BooleanPreference longPressTooltipShown$delegate;
    public final BooleanPreference launchKeyTooltipShown$delegate;
    public final BooleanPreference callKeyTooltipShown$delegate;
    public final BooleanPreference rateAppPopupShown$delegate;
    public final IntPreference appLaunchCount$delegate;

    /**
     * The DefaultConstructorMarker argument is not read; CreatePrefsStore passes null.
     */
    public TooltipPreferences(Context context, DefaultConstructorMarker marker) {
        this.context = context;
        this.sharedPrefs = LazyKt.lazy(new PrefsProvider(this));
        // Every flag defaults to false while its key is absent; the launch count defaults to 0.
        this.colorKeyTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_color_key_tooltip_shown", false);
        this.themeKeyTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_theme_key_tooltip_shown", false);
        this.clearKeyTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_clear_key_tooltip_shown", false);
        this.longPressTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_long_press_tooltip_shown", false);
        this.launchKeyTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_launch_key_tooltip_shown", false);
        this.callKeyTooltipShown$delegate = new BooleanPreference(sharedPrefs, "pref_call_key_tooltip_shown", false);
        this.rateAppPopupShown$delegate = new BooleanPreference(sharedPrefs, "pref_rate_app_popup_shown", false);
        this.appLaunchCount$delegate = new IntPreference(sharedPrefs, "pref_app_launch_count", 0);
    }

    /**
     * Reads through the delegate's preferences, key and default directly, so it returns 0 if no
     * count was ever stored.
     */
    public int getAppLaunchCount() {
        IntPreference appLaunchCount = this.appLaunchCount$delegate;
        // The static initializer fills PROPERTIES[7] before any instance exists, so this check
        // passes.
        if (PROPERTIES[7] == null) {
            Intrinsics.checkNotNullParameter(PROPERTIES[7], "property");
            throw null;
        }
        return appLaunchCount.preferences.getValue().getInt(appLaunchCount.key, appLaunchCount.defaultValue);
    }

    /**
     * apply updates the in-memory value at once, writes to disk asynchronously and reports no
     * result.
     */
    public void setAppLaunchCount(int i) {
        IntPreference appLaunchCount = this.appLaunchCount$delegate;
        if (PROPERTIES[7] == null) {
            Intrinsics.checkNotNullParameter(PROPERTIES[7], "property");
            throw null;
        }
        SharedPreferences.Editor editor = appLaunchCount.preferences.getValue().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt(appLaunchCount.key, i);
        editor.apply();
    }

    public boolean getColorKeyTooltipShown() {
        // Index 0 must be the color key property reference built in the static block.
        return colorKeyTooltipShown$delegate.getValue(this, PROPERTIES[0]);
    }

    public void setColorKeyTooltipShown(boolean value) {
        colorKeyTooltipShown$delegate.setValue(this, PROPERTIES[0], value);
    }

    public boolean getThemeKeyTooltipShown() {
        return themeKeyTooltipShown$delegate.getValue(this, PROPERTIES[1]);
    }

    public void setThemeKeyTooltipShown(boolean value) {
        themeKeyTooltipShown$delegate.setValue(this, PROPERTIES[1], value);
    }

    public boolean getClearKeyTooltipShown() {
        return clearKeyTooltipShown$delegate.getValue(this, PROPERTIES[2]);
    }

    public void setClearKeyTooltipShown(boolean value) {
        clearKeyTooltipShown$delegate.setValue(this, PROPERTIES[2], value);
    }

    public boolean getLongPressTooltipShown() {
        return longPressTooltipShown$delegate.getValue(this, PROPERTIES[3]);
    }

    public void setLongPressTooltipShown(boolean value) {
        longPressTooltipShown$delegate.setValue(this, PROPERTIES[3], value);
    }

    public boolean getLaunchKeyTooltipShown() {
        return launchKeyTooltipShown$delegate.getValue(this, PROPERTIES[4]);
    }

    public void setLaunchKeyTooltipShown(boolean value) {
        launchKeyTooltipShown$delegate.setValue(this, PROPERTIES[4], value);
    }

    public boolean getRateAppPopupShown() {
        return rateAppPopupShown$delegate.getValue(this, PROPERTIES[6]);
    }

    /**
     * The creator is the constructor reference, so the first getInstance(context) runs new
     * TooltipPreferences(context, null).
     */
    public static final class Companion extends SingletonHolder<TooltipPreferences, Context> {
        public Companion(DefaultConstructorMarker marker) {
            super(CreatePrefsStore.INSTANCE);
        }
    }

    static {
        PropertyReference1Impl colorKeyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "colorKeyTooltipShown", "getColorKeyTooltipShown()Z");
        Reflection.property1(colorKeyProperty);
        PropertyReference1Impl themeKeyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "themeKeyTooltipShown", "getThemeKeyTooltipShown()Z");
        Reflection.property1(themeKeyProperty);
        PropertyReference1Impl clearKeyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "clearKeyTooltipShown", "getClearKeyTooltipShown()Z");
        Reflection.property1(clearKeyProperty);
        PropertyReference1Impl longPressProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "longPressTooltipShown", "getLongPressTooltipShown()Z");
        Reflection.property1(longPressProperty);
        PropertyReference1Impl launchKeyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "launchKeyTooltipShown", "getLaunchKeyTooltipShown()Z");
        Reflection.property1(launchKeyProperty);
        PropertyReference1Impl callKeyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "callKeyTooltipShown", "getCallKeyTooltipShown()Z");
        Reflection.property1(callKeyProperty);
        PropertyReference1Impl rateAppProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "rateAppPopupShown", "getRateAppPopupShown()Z");
        Reflection.property1(rateAppProperty);
        PropertyReference1Impl appLaunchCountProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TooltipPreferences.class), "appLaunchCount", "getAppLaunchCount()I");
        Reflection.property1(appLaunchCountProperty);
        // This order sets the indices. Changing it breaks the accessors above and callers such as
        // CallKeyTooltipDismisser, which uses index 5.
        KProperty[] properties = new KProperty[8];
        properties[0] = colorKeyProperty;
        properties[1] = themeKeyProperty;
        properties[2] = clearKeyProperty;
        properties[3] = longPressProperty;
        properties[4] = launchKeyProperty;
        properties[5] = callKeyProperty;
        properties[6] = rateAppProperty;
        properties[7] = appLaunchCountProperty;
        PROPERTIES = properties;
        // The companion is created after PROPERTIES, so any store it builds finds the array
        // already filled.
        companion = new Companion(null);
    }

}
