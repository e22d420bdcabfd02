/*
 * Handles long presses on two display controls, with kind picking the action: kind 0 toggles the
 * activity's theme, and kind 1 acts on the first item of the activity's adapter. For kind 1, an
 * app item is launched and a person item is called, and then the search is cleared.
 */
package unnamed;

import android.view.View;

import com.beltabex.launcher.MainActivity;

import app.launcher.ui.LauncherUtils;
import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;

public final class DisplayLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final int kind;

    public DisplayLongClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                activity.toggleTheme();
                return true;
            }
            case 1: {
                // With no first item nothing happens, but the press is still reported as consumed
                // by returning true.
                SortableItem selectedItem = activity.mAdapter.getFirstItem();
                if (selectedItem != null) {
                    if (selectedItem instanceof AppItem) {
                        activity.launchApp((AppItem) selectedItem);
                    } else if (selectedItem instanceof PersonItem) {
                        LauncherUtils.callPerson(activity, (PersonItem) selectedItem);
                    }
                    activity.clearSearch();
                }
                return true;
            }
            default:
                throw null;
        }
    }
}
