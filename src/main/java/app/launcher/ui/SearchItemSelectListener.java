package app.launcher.ui;

import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;
import app.search.ui.AppSearchAdapter;
import com.beltabex.launcher.MainActivity;

public final class SearchItemSelectListener implements AppSearchAdapter.ItemClickListener {
    public final MainActivity activity;

    public SearchItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SortableItem searchItem) {
        if (searchItem != null) {
            if (searchItem instanceof AppItem) {
                MainActivity.launchApp(activity, (AppItem) searchItem);
            } else if (searchItem instanceof PersonItem) {
                ContactCaller.call(activity, (PersonItem) searchItem);
            }
            MainActivity.clearSearch(activity);
            return;
        }
        p.o.c.h.a("searchItem");
        throw null;
    }
}
