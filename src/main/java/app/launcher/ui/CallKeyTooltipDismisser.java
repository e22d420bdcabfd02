/*
 * Tooltip display listener that records, when its tooltip appears, that the call key tooltip has
 * been shown, so the flag is saved as soon as the tooltip is displayed.
 */
package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;
import com.github.florent37.viewtooltip.ViewTooltip;

public final class CallKeyTooltipDismisser implements ViewTooltip.ListenerDisplay {
    public final MainActivity activity;

    public CallKeyTooltipDismisser(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisplay(View view) {
        TooltipPreferences prefs = activity.getPreferenceStorage();
        // Index 5 of TooltipPreferences.PROPERTIES is the callKeyTooltipShown property reference,
        // which matches this delegate.
        prefs.callKeyTooltipShown$delegate.setValue(prefs, TooltipPreferences.PROPERTIES[5], true);
    }
}
