/*
 * Stand-in for the MaterialPopupMenu library (com.github.zawadz88.materialpopupmenu), which no
 * registry here serves: the menu shown in a PopupWindow anchored at a view.
 */
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.beltabex.launcher.R

class MaterialPopupMenu internal constructor(
    private val sections: List<MaterialPopupMenuBuilder.SectionHolder>
) {
  private var popupWindow: PopupWindow? = null

  /**
   * Builds every row at once inside a ScrollView; the library lists its rows in a RecyclerView.
   */
  fun show(context: Context, anchor: View) {
    val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    sections.forEachIndexed { index, section ->
      if (index > 0) {
        content.addView(View(context).apply { setBackgroundColor(0x1f000000) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 1)))
      }
      section.title?.let { title ->
        content.addView(TextView(context).apply {
          text = title
          setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 4))
        })
      }
      for (item in section.items) {
        val row = when (item) {
          is MaterialPopupMenuBuilder.ItemHolder -> itemRow(context, item)
          is MaterialPopupMenuBuilder.CustomItemHolder ->
            LayoutInflater.from(context).inflate(item.layoutResId, content, false)
          else -> continue
        }
        row.setOnClickListener {
          item.callback()
          dismiss()
        }
        content.addView(row)
        item.viewBoundCallback(row)
      }
    }
    val background = TypedValue()
    context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
    popupWindow = PopupWindow(ScrollView(context).apply { addView(content) },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
      setBackgroundDrawable(ColorDrawable(background.data))
      elevation = dp(context, 8).toFloat()
      showAsDropDown(anchor)
    }
  }

  fun dismiss() {
    popupWindow?.dismiss()
  }

  private fun itemRow(context: Context, item: MaterialPopupMenuBuilder.ItemHolder): View {
    val row = LinearLayout(context).apply {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      minimumHeight = dp(context, 48)
      setPadding(dp(context, 16), 0, dp(context, 16), 0)
    }
    if (item.icon != 0) {
      row.addView(ImageView(context).apply { setImageResource(item.icon) },
          LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)).apply { marginEnd = dp(context, 16) })
    }
    row.addView(TextView(context).apply {
      id = R.id.mpm_popup_menu_item_label
      isSingleLine = true
      text = item.label ?: context.getString(item.labelRes)
    })
    return row
  }

  private fun dp(context: Context, value: Int) =
      Math.round(value * context.resources.displayMetrics.density)
}
