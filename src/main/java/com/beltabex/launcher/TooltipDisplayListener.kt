/*
 * Marks a tooltip as shown in the activity's TooltipPreferences when it appears, using the kind
 * number that showTooltips passed in.
 */
package com.beltabex.launcher

import android.view.View

import com.github.florent37.viewtooltip.ViewTooltip

class TooltipDisplayListener(
  val kind: Int, val activity: MainActivity
): ViewTooltip.ListenerDisplay {
  override fun onDisplay(view: View?) {
    // Kinds 0 to 4 are the colors, long-press, clear, theme and launch tooltips. Any other kind
    // throws.
    when (kind) {
      0 -> activity.mPreferenceStorage.colorKeyTooltipShown = true
      1 -> activity.mPreferenceStorage.longPressTooltipShown = true
      2 -> activity.mPreferenceStorage.clearKeyTooltipShown = true
      3 -> activity.mPreferenceStorage.themeKeyTooltipShown = true
      4 -> activity.mPreferenceStorage.launchKeyTooltipShown = true
      else -> throw NullPointerException()
    }
  }
}
