package unnamed;

import android.view.View;

import com.beltabex.launcher.MainActivity;

import app.launcher.ui.LauncherUtils;
import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;

/**
 * Kind 0 toggles the theme. Kind 1 launches the selected app or calls the selected person, and
 * then clears the search.
 */
public final class DisplayLongClickListener implements View.OnLongClickListener {
    public final Object activity;
    public final int kind;

    public DisplayLongClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity.toggleTheme((MainActivity) activity);
                return true;
            }
            case 1: {
                MainActivity target = (MainActivity) activity;
                SortableItem selectedItem = MainActivity.getAdapter(target).getFirstItem();
                // With nothing selected this does nothing, yet it returns true, so the long press
                // is still consumed.
                if (selectedItem != null) {
                    if (selectedItem instanceof AppItem) {
                        MainActivity.launchApp(target, (AppItem) selectedItem);
                    } else if (selectedItem instanceof PersonItem) {
                        LauncherUtils.callPerson(target, (PersonItem) selectedItem);
                    }
                    MainActivity.clearSearch(target);
                }
                return true;
            }
            default:
                throw null;
        }
    }
}
