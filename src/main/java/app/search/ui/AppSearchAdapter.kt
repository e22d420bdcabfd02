/*
 * Shows search results in a RecyclerView grid, keeping at most two rows, with app results and
 * contact results built by separate view holders. setItems replaces displayedItems and refreshes
 * every row; getItemViewType picks a holder type per position, and bind then fills it in. The
 * adapter holds query, and binding bolds and accent-colors the stretch of the label where query is
 * found in the item's sortKey. The grid's span count is read on attach and picks the app layout,
 * while the "columns" preference sets the result cap and the text size.
 */
package app.search.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.launcher.ui.LauncherUtils
import app.model.AppItem
import app.model.PersonItem
import app.model.SortableItem
import app.launcher.ui.LauncherUtils.getIntPreference
import com.beltabex.launcher.R
import com.beltabex.launcher.getAccentColor
import com.beltabex.launcher.getColorCompat
import com.beltabex.launcher.getDrawableCompat
import com.beltabex.launcher.inflate
import com.beltabex.launcher.invisible
import com.beltabex.launcher.withAlpha
import io.github.materialshades.ShadedColor
import io.github.materialshades.Shade

class AppSearchAdapter(val context: Context) :
    RecyclerView.Adapter<SearchItemViewHolder>() {

    /**
     * Exposed as a plain Java field; nothing in this adapter reads it, since clicks go through the
     * handlers attached in onCreateViewHolder.
     */
    @JvmField
    var itemClickListener: ItemClickListener? = null

    internal val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    @JvmField
    var displayedItems = listOf<SortableItem>()
    lateinit var allItems: List<SortableItem>
    /**
     * Matched case-sensitively with indexOf against each item's sortKey. Set it before setItems,
     * because only the rebind that follows uses the new value for highlighting.
     */
    var query: String = ""
    /**
     * Stays 1 until onAttachedToRecyclerView runs, so holders created before attach get the
     * single-column app layout.
     */
    private var spanCount = 1

    /**
     * One ShadedColor per color resource, built once per adapter; person rows pick from this array
     * to color their avatar and phone label.
     */
    private val shades = LauncherUtils.COLOR_RES_IDS.map {
        val color = context.getColorCompat(it)
        ShadedColor(color)
    }.toTypedArray()

    fun setItems(searchItems: List<SortableItem>, filterOnly: Boolean = false) {
        // Show at most two rows of the configured column count
        val columns = getIntPreference(preferences, "columns", 4)
        // With the "columns" preference at 5, only the first 10 results are kept. With the
        // preference unset, the default of 4 keeps 8. A shorter list is kept whole.
        displayedItems = searchItems.take(columns * 2)
        notifyDataSetChanged()
    }

    /**
     * Null when no results are displayed; otherwise the top-ranked shown result.
     */
    val firstItem: SortableItem?
        get() {
            return displayedItems.firstOrNull()
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast requires a GridLayoutManager, and any other layout manager throws here. The
        // value is read only once, so a later change to the span count does not reach this
        // adapter.
        spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        holder.bind(displayedItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        val holder = when (viewType) {
            // Any non-app item gets the person layout, and PersonItemViewHolder casts to
            // PersonItem. So displayedItems must hold only AppItem or PersonItem.
            TYPE_PERSON -> PersonItemViewHolder(parent.inflate(R.layout.item_people_1))
            else -> {
                val layout = if (spanCount == 1) R.layout.item_app_item_1 else R.layout.item_app_item_2
                AppItemViewHolder(parent.inflate(layout))
            }
        }
        with(holder) {
            // Listeners are set once per holder rather than per bind; they get the holder and the
            // adapter instead of a fixed item.
            itemView.setOnClickListener(ItemClickHandler(holder, this@AppSearchAdapter))
            itemView.setOnLongClickListener(ItemLongClickListener(holder, this@AppSearchAdapter))
        }
        return holder
    }

    override fun getItemCount() = displayedItems.size

    override fun getItemViewType(position: Int) = if (displayedItems[position] is AppItem) {
        TYPE_APP
    } else {
        TYPE_PERSON
    }

    private inner class AppItemViewHolder(itemView: View) : SearchItemViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val nameView: TextView = itemView.findViewById(R.id.name)

        override fun bind(searchItem: SortableItem) {
            val actualItem = searchItem as AppItem
            val ctx = itemView.context

            // The icon is loaded lazily on first bind and cached on the item. If the package
            // lookup throws, the icon stays null, so the next bind tries again and the view shows
            // no image.
            if (actualItem.icon == null) {
                actualItem.icon = try {
                    ctx.packageManager.getApplicationIcon(actualItem.packageName)
                } catch (e: Exception) {
                    null
                }
            }
            iconView.setImageDrawable(actualItem.icon)
            nameView.text = actualItem.label
            if (query.isNotBlank()) {
                // The match is found in sortKey but the spans are applied to label, so the two
                // strings must line up character for character. The start is checked against label
                // length before any span is set.
                val nameIndex = actualItem.sortKey.indexOf(query)
                if (nameIndex >= 0 && nameIndex < actualItem.label.length) {
                    val name = SpannableStringBuilder(actualItem.label).apply {
                        val endIndex = nameIndex + query.length
                        setSpan(
                                StyleSpan(Typeface.BOLD),
                                nameIndex,
                                endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        setSpan(
                                ForegroundColorSpan(ctx.getAccentColor()),
                                nameIndex, endIndex,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }

                    nameView.text = name
                }
            }
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resolveItemTextSize(this@AppSearchAdapter))
        }
    }

    private inner class PersonItemViewHolder(itemView: View) : SearchItemViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)
        private val initialsView: TextView = itemView.findViewById(R.id.initials)
        private val phoneView: TextView = itemView.findViewById(R.id.phone)

        override fun bind(searchItem: SortableItem) {
            val actualItem = searchItem as PersonItem
            val ctx = itemView.context

            // A shade is chosen at random on every bind rather than derived from the person, so
            // the same contact can be drawn in different colors when rebound.
            val shade = shades.random()
            val avatarBackgroundColor = shade.get(Shade.Shade300)
            val textColor = shade.get(Shade.Shade800)

            // Text before the first comma is split on spaces, empty pieces are dropped, and the
            // first letters of the first and last words are kept. For example, "Jane Q Doe" gives
            // "JD", "Doe, Jane" gives "D", and a blank name gives "".
            val name = actualItem.name.substringBefore(',').split(" ").filter { it.isNotEmpty() }
                    .map { it[0].toString() }.let {
                        if (it.size > 1) {
                            "${it.first()}${it.last()}"
                        } else {
                            it.firstOrNull().orEmpty()
                        }
                    }

            initialsView.text = name
            initialsView.background =
                    ctx.getDrawableCompat(R.drawable.initials_background, avatarBackgroundColor.value)
            initialsView.setTextColor(textColor.value)
            if (actualItem.phoneNumber.isNotEmpty()) {
                // Every "+91" in the number is removed first, and then every remaining "+"; a
                // number with none of these is shown unchanged.
                val text = actualItem.phoneNumber.replace("+91", "").replace("+", "")
                phoneView.text = text
                phoneView.visibility = View.VISIBLE
                phoneView.background = ctx.getDrawableCompat(
                        R.drawable.label_background,
                        shade.get(Shade.Shade200).value.withAlpha(0.9f)
                )
                phoneView.setTextColor(textColor.value)

                phoneView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        resolveItemTextSize(this@AppSearchAdapter))
            } else {
                // The view is hidden, not removed, so rows keep the same height whether or not a
                // phone number is present.
                phoneView.invisible()
            }
            nameView.text = actualItem.name
            // Reset on every bind, so a recycled view does not keep the START or MARQUEE mode from
            // a previous person.
            nameView.ellipsize = TextUtils.TruncateAt.END
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    resolveItemTextSize(this@AppSearchAdapter))
            when {
                query.isNotBlank() -> {
                    val nameIndex = actualItem.sortKey.indexOf(query)
                    val positionEnd = nameIndex + query.length
                    if (nameIndex >= 0 && positionEnd <= actualItem.name.length) {
                        val name = SpannableStringBuilder(actualItem.name).apply {
                            setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    nameIndex,
                                    positionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                            setSpan(
                                    ForegroundColorSpan(ctx.getAccentColor()), nameIndex,
                                    positionEnd,
                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                        nameView.text = name
                        // Long names keep the highlighted part visible by truncating the other end
                        nameView.ellipsize = if (actualItem.name.length > 10) {
                            // Example: for "Alexander Hamilton" (18 characters) with a match at
                            // index 10, the start is cut off; a match at index 2 cuts off the end.
                            // Names of 10 characters or fewer use MARQUEE.
                            if (nameIndex < 5 || nameIndex >= actualItem.name.length) {
                                TextUtils.TruncateAt.END
                            } else {
                                TextUtils.TruncateAt.START
                            }
                        } else {
                            TextUtils.TruncateAt.MARQUEE
                        }
                    }
                }
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: SortableItem)
    }

    companion object {
        private const val TYPE_APP = 0
        private const val TYPE_PERSON = 1
        /**
         * Returns a pixel size. Only a "columns" value of exactly 4 gives the small size. Because
         * the default here is 0, an unset preference gives the normal size even though setItems
         * treats it as 4 columns.
         */
        private fun resolveItemTextSize(adapter: AppSearchAdapter) = adapter.run {
            val preferences = preferences
            return@run context.resources.getDimension(
                    if (getIntPreference(preferences,
                                    "columns",
                                    0
                            ) != 4
                    ) R.dimen.item_text_size_normal
                    else R.dimen.item_text_size_small
            )
        }
    }
}
