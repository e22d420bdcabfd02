/*
 * Handles a chosen search result by its type: an app is launched through the activity and a person
 * is called through LauncherUtils. Any non-null item, including other SortableItem types, then
 * clears the search.
 */
package app.launcher.ui;

import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;
import app.search.ui.AppSearchAdapter;
import com.beltabex.launcher.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchItemSelectListener implements AppSearchAdapter.ItemClickListener {
    public final MainActivity activity;

    public SearchItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SortableItem searchItem) {
        if (searchItem != null) {
            if (searchItem instanceof AppItem) {
                activity.launchApp((AppItem) searchItem);
            } else if (searchItem instanceof PersonItem) {
                LauncherUtils.callPerson(activity, (PersonItem) searchItem);
            }
            activity.clearSearch();
            return;
        }
        // A null item throws here and the search is not cleared.
        Intrinsics.checkNotNullParameter(searchItem, "searchItem");
        throw null;
    }
}
