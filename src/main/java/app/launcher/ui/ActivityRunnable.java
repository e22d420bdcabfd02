package app.launcher.ui;

import com.beltabex.launcher.MainActivity;

/**
 * Defers MainActivity.maybeShowRatePrompt for the captured activity until this runnable is run.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        activity.maybeShowRatePrompt();
    }

    public ActivityRunnable(MainActivity mainActivity) {

        this.activity = mainActivity;
    }
}
