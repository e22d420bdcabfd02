package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

public final class CallKeyTooltipDismisser implements o.c.a.a.a.e {
    public final MainActivity activity;

    public CallKeyTooltipDismisser(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Marks the call-key tooltip as shown. PROPERTIES[5] is callKeyTooltipShown.
     */
    @Override
    public final void a(View view) {
        TooltipPreferences prefs = MainActivity.getPreferenceStorageOf(activity);
        prefs.callKeyTooltipShown.setValue(prefs, TooltipPreferences.PROPERTIES[5], true);
    }
}
