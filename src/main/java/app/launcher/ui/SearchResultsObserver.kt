/*
 * Reacts to each app list result. A null result shows the progress spinner. A list is sorted,
 * stored on the activity and bound to a new grid layout and adapter, with span, direction and
 * scroll reversal read from preferences each time. Binding then starts icon loading, adds contacts
 * if allowed, shows tooltips and posts a delayed task. Last, it logs the time since the last
 * refresh.
 */
package app.launcher.ui

import android.Manifest
import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.launcher.ui.LauncherUtils.getIntPreference
import app.launcher.ui.LauncherUtils.hasPermission
import app.model.AppItem
import app.search.ui.AppSearchAdapter
import com.beltabex.launcher.MainActivity
import com.beltabex.launcher.R
import kotlinx.coroutines.launch

class SearchResultsObserver<T>(
    private val activity: MainActivity
) : Observer<T> {
    override fun onChanged(result: T) {
        // A non-null result that is not a List throws ClassCastException; element types are not
        // checked.
        val apps = result as List<AppItem>?
        if (apps == null) {
            activity.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            return
        }
        activity.clearKeypad()
        // Zero or one item needs no sort; larger lists are sorted with InstallTimeDescendingComparator.
        val currentApps = when (apps.size) {
            in 0..1 -> apps.toList()
            else -> apps.toTypedArray().also { it.sortWith(InstallTimeDescendingComparator()) }.toList()
        }
        activity.mAppItems = currentApps
        activity.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        // Suppress refresh circle
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        // Update adapter
        val scrollingPref = activity.appPreferences!!.getString("scrolling", "normal")
        val reversedScrolling = scrollingPref == "reversed"
        val rows = getIntPreference(activity.appPreferences!!, "rows", 2)
        val columns = getIntPreference(activity.appPreferences!!, "columns", 4)
        val orientation = (activity.appPreferences!!.getString("orientation", "vertical"))
        val horizontalOrientation = (orientation == "horizontal")
        // The span counts rows when horizontal and columns otherwise: horizontal with defaults
        // gives a 2-row grid scrolling sideways.
        val span = if (horizontalOrientation) rows else columns
        val orient = if (horizontalOrientation) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        val recyclerView = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = GridLayoutManager(
            activity, span, orient, false
        )
        // With "reversed", items are laid out from the end, so the first item sits at the bottom
        // or right.
        layoutManager.reverseLayout = reversedScrolling
        recyclerView.layoutManager = layoutManager
        // A new adapter replaces activity.mAdapter on every result, before the contacts load
        // reads it.
        val current = AppSearchAdapter(activity)
        current.itemClickListener = SearchItemSelectListener(activity)
        current.registerAdapterDataObserver(EmptyStateObserver(activity))
        activity.mAdapter = current
        recyclerView.adapter = current
        // allItems keeps the unfiltered list that digit filtering and the contacts append start
        // from; setItems sets what is shown now.
        current.allItems = currentApps
        current.setItems(currentApps)
        // Icons load on AsyncTask's default executor, off the main thread.
        AsyncTask.execute(LoadAppIconsTask(activity))
        val contactsPermission = activity.appPreferences!!.getBoolean("contacts", false)
        // Contacts load only when the preference is on and the permission is granted. The
        // coroutine is bound to the activity lifecycle and is cancelled when it is destroyed.
        if (contactsPermission && hasPermission(
                activity,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            activity.lifecycle.coroutineScope.launch {
                LoadPersonItemsCoroutine(activity)
                    .loadPersonItems()
            }
        }
        activity.showTooltips()
        // Runs 300 ms later on this thread's Looper.
        Handler().postDelayed(ActivityRunnable(activity), 300)
        // Logs the milliseconds since lastRefreshTime: lastRefreshTime 1000 and now 1450 logs
        // "TIME: 450".
        val time = System.currentTimeMillis()
        Log.d(
            "DRUT_LAUNCHER",
            StringBuilder("TIME: ").append(time - activity.lastRefreshTime).toString()
        )
    }
}
