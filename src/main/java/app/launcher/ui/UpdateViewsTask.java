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
        MainActivity.getClearKey(activity).setVisibility(View.VISIBLE);
        MainActivity.getColorsKey(activity).setVisibility(View.GONE);
        // The clear key is always shown and colors hidden. Launch and settings toggle only without
        // the dialer, and never show together.
        if (!activity.dialerEnabled) {
            MainActivity.getLaunchKey(activity).setVisibility(emptyState ? View.GONE : View.VISIBLE);
            MainActivity.getSettingsKey(activity).setVisibility(emptyState ? View.VISIBLE : View.GONE);
        }
        activity.showTooltips();
    }
}
