/*
 * Lets the search adapter hold different row types under one type and fill each of them from a
 * SortableItem through bind.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SortableItem;

/**
 * Base for rows in the search list. Subclasses fill their views from one SortableItem in bind.
 */
public abstract class SearchItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(SortableItem item);

    public SearchItemViewHolder(View view) {
        super(view);
    }

}
