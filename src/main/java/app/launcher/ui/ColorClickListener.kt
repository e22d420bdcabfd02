/*
 * Handles a click on a color key: filters apps by the color at the bound view's tag index, then
 * activates only the clicked key.
 */
package app.launcher.ui

import android.view.View
import app.launcher.ui.LauncherUtils.COLOR_RES_IDS
import com.beltabex.launcher.MainActivity

class ColorClickListener(
    private val view: View,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(newColor: View) {
        // Ignores clicks until the app list has loaded.
        if (activity.appItems == null) return
        val tag = view.tag as Int
        activity.filterAppsByColor(COLOR_RES_IDS[tag])
        for (colorKey in activity.colorKeys) {
            colorKey.isActivated = (colorKey == newColor)
        }
    }
}
