/*
 * Swipe-to-refresh listener that reloads the activity's app list through loadApps each time a
 * refresh is pulled.
 */
package app.launcher.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltabex.launcher.MainActivity;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadApps();
    }
}
