/*
 * Handles a digit key tap: appends the digit to the typed number, narrows the adapter to items
 * whose sort key contains it, and schedules a view update.
 */
package app.launcher.ui

import android.os.Handler
import android.view.View
import android.widget.TextView
import com.beltabex.launcher.MainActivity
import com.beltabex.launcher.R

class DigitKeyClickHandler(
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        handleDigitClick(view)
    }

    fun handleDigitClick(view: View) {
        val digit = view.tag as Int
        val key = digit.toString()
        val adapter = activity.appsAdapter
        // Taps are ignored before the adapter exists or once 12 digits are typed.
        if (adapter != null
            && activity.typedNumber.length < 12) {
            activity.typedNumber = activity.typedNumber + key
            // Mark the pressed number key as active
            view.isActivated = true
            val currentQuery = activity.typedNumber
            adapter.query = currentQuery
            // Filters the full list with the whole typed string each time, so typing 4 then 2
            // keeps items whose sort key contains "42".
            val filteredResults = adapter.allItems.filter {
                it.sortKey.contains(currentQuery)
            }
            adapter.setItems(filteredResults)
            val emptyState = (adapter.itemCount == 0)
            // The empty flag is taken after setItems; the update runs 50 ms later on this thread's
            // Looper.
            Handler().postDelayed(UpdateViewsTask(activity, emptyState), 50)
            if (activity.dialerEnabled) {
                val phoneText = activity.findViewById<TextView>(R.id.phoneText)
                phoneText.text = activity.typedNumber
            }
        }
    }
}
