/*
 * Color key click handler, callable as a plain function: resets the text keys, marks the tapped
 * key active and filters apps by its color.
 */
package app.launcher.ui

import android.view.View
import app.launcher.ui.LauncherUtils.COLOR_RES_IDS
import com.beltabex.launcher.MainActivity

class ColorKeyClickHandler(
    private val activity: MainActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        handleColorClick(view)
    }

    fun handleColorClick(view: View) {
        if (activity.appItems == null) return
        activity.resetTextKeys()
        // The tag is an index into COLOR_RES_IDS; a tag that is not an Int throws
        // ClassCastException.
        val colorId = view.tag as Int
        // Mark the pressed color key as active
        view.isActivated = true
        activity.filterAppsByColor(COLOR_RES_IDS[colorId])
    }
}
