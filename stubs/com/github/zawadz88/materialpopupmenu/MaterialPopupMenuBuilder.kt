/*
 * Stand-in for the MaterialPopupMenu library (com.github.zawadz88.materialpopupmenu), which no
 * registry here serves. Written from this app's callers: only the DSL members they use.
 */
package com.github.zawadz88.materialpopupmenu

import android.view.View

/** Builds a popup menu from its sections; show it with [MaterialPopupMenu.show]. */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenu(MaterialPopupMenuBuilder().apply(init).sections)

class MaterialPopupMenuBuilder {
  // Nothing here checks that sections or items exist; the library's builder rejects a menu with no
  // sections.
  internal val sections = ArrayList<SectionHolder>()

  fun section(init: SectionHolder.() -> Unit) {
    sections.add(SectionHolder().apply(init))
  }

  class SectionHolder {
    @JvmField var title: CharSequence? = null
    internal val items = ArrayList<AbstractItemHolder>()

    fun item(init: ItemHolder.() -> Unit) {
      items.add(ItemHolder().apply(init))
    }

    fun customItem(init: CustomItemHolder.() -> Unit) {
      items.add(CustomItemHolder().apply(init))
    }
  }

  abstract class AbstractItemHolder {
    /** Runs on a click on the row, before the popup closes. */
    @JvmField var callback: () -> Unit = {}
    /** Gets the row's view once it is built. */
    @JvmField var viewBoundCallback: (View) -> Unit = {}
  }

  class ItemHolder : AbstractItemHolder() {
    @JvmField var label: CharSequence? = null
    @JvmField var labelRes: Int = 0
    @JvmField var icon: Int = 0
  }

  class CustomItemHolder : AbstractItemHolder() {
    @JvmField var layoutResId: Int = 0
  }
}
