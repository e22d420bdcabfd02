/*
 * Click listener that calls finish on the given activity for any click, whichever view was
 * clicked.
 */
package app.launcher.ui;

import android.view.View;

import com.beltabex.launcher.MainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
