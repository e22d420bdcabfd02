package app.launcher.ui;

import com.beltabex.launcher.MainActivity;

/**
 * Defers MainActivity.runTask for the captured activity until this runnable is run.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity.runTask(activity);
    }

    public ActivityRunnable(MainActivity mainActivity) {

        this.activity = mainActivity;
    }
}
