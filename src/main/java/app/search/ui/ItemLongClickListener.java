/*
 * Opens a popup menu when a search result is long-pressed. It looks up the item shown at the
 * holder's current adapter position and builds an app menu for an AppItem or a contact menu for a
 * PersonItem, anchored at the pressed view.
 */
package app.search.ui;

import android.content.Context;
import android.view.View;

import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;

import com.github.zawadz88.materialpopupmenu.MaterialPopupMenuBuilderKt;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final SearchItemViewHolder holder;
    public final AppSearchAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        // The position is read at press time rather than stored, so it follows rows that have
        // moved since the holder was bound.
        SortableItem item = this.adapter.displayedItems.get(this.holder.getAdapterPosition());
        if (item instanceof AppItem) {
            AppItem appItem = (AppItem) item;
            MaterialPopupMenuBuilderKt.popupMenu(new PopupMenuConfigurator(appItem, view)).show(view.getContext(), view);
        } else if (item instanceof PersonItem) {
            PersonItem contact = (PersonItem) item;
            Context context = view.getContext();
            MaterialPopupMenuBuilderKt.popupMenu(new ContactMenuConfigurator(contact, context)).show(context, view);
        }

        // Returning true consumes the long press, even for item types that get no menu, so Android
        // does not also treat it as a normal click.
        return true;
    }

    public ItemLongClickListener(SearchItemViewHolder holder, AppSearchAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
