/*
 * Forwards a row click to the adapter's listener, passing the item at the holder's current
 * position in displayedItems.
 */
package app.search.ui;

import android.view.View;

/**
 * Resolves the item when clicked, not when bound. With no listener set, a click does nothing.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final SearchItemViewHolder holder;
    public final AppSearchAdapter adapter;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a listener set after the row was bound still
        // receives clicks.
        AppSearchAdapter.ItemClickListener listener = this.adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(this.adapter.displayedItems.get(this.holder.getAdapterPosition()));
        }

    }

    public ItemClickHandler(SearchItemViewHolder holder, AppSearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

}
