/*
 * Runnable that sets which keypad keys the activity shows, then shows tooltips. The clear key is
 * shown and the colors key hidden; only when the dialer is off, emptyState decides between the
 * launch key and the settings key.
 */
package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

public final class UpdateViewsTask implements Runnable {
    public final MainActivity activity;
    public final boolean emptyState;

    public UpdateViewsTask(MainActivity activity, boolean emptyState) {
        this.activity = activity;
        this.emptyState = emptyState;
    }

    @Override
    public final void run() {
        activity.clearKey.setVisibility(View.VISIBLE);
        activity.colorsKey.setVisibility(View.GONE);
        if (!activity.dialerEnabled) {
            // When emptyState is true, the settings key replaces the launch key; when it is false,
            // the launch key is shown and the settings key hidden.
            activity.launchKey.setVisibility(emptyState ? View.GONE : View.VISIBLE);
            activity.settingsKey.setVisibility(emptyState ? View.VISIBLE : View.GONE);
        }
        // Tooltips are shown only after the visibility changes above.
        activity.showTooltips();
    }
}
