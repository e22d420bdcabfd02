/*
 * When tooltip kind 0 or 1 hides, asks the activity for the next pending tooltip. Any other kind
 * throws.
 */
package com.beltabex.launcher

import android.view.View

import com.github.florent37.viewtooltip.ViewTooltip

class TooltipHideListener(
  val kind: Int, val activity: MainActivity
): ViewTooltip.ListenerHide {
  override fun onHide(view: View?) {
    when (kind) {
      0, 1 -> activity.showTooltips()
      else -> throw NullPointerException()
    }
  }
}
