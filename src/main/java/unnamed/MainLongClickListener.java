package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.beltabex.launcher.MainActivity;
import com.beltabex.launcher.R;
import com.github.florent37.viewtooltip.ViewTooltip;

import com.beltabex.launcher.Extensions;

import app.launcher.ui.LauncherUtils;
import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;

/**
 * This is the long-click counterpart for the main keys. kind selects the action, and activity must
 * be a MainActivity.
 */
public final class MainLongClickListener implements View.OnLongClickListener {
    public final Object activity;
    public final int kind;

    public MainLongClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean showNumber = true;
        switch (kind) {
            case 0: {
                MainActivity target = (MainActivity) activity;
                SortableItem selectedItem = MainActivity.getAdapter(target).getFirstItem();
                // With nothing selected the press is ignored, and the search is left untouched.
                // Returning true still consumes the long press, so no click follows.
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
            case 1: {
                MainActivity target2 = (MainActivity) activity;
                // The number tooltip appears only when the dialer is off and at least five
                // characters are typed. For example, "1234" clears the search, while "12345" shows
                // the tooltip.
                if (target2.dialerEnabled || target2.typedNumber.length() < 5) {
                    showNumber = false;
                }
                if (showNumber) {
                    MainActivity target3 = (MainActivity) activity;
                    ViewTooltip tooltip = ViewTooltip.on(target3, MainActivity.getColorsKey(target3));
                    tooltip.tooltipView.setClickToHide(true);
                    tooltip.tooltipView.setCorner(30);
                    tooltip.autoHide(true, 2500L);
                    // larger text for the typed number
                    ViewTooltip.TooltipView tooltipView = tooltip.tooltipView;
                    View child = tooltipView.childView;
                    if (child instanceof TextView) {
                        ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                    }
                    tooltipView.postInvalidate();
                    tooltip.tooltipView.setColor(Extensions.getThemeColor((MainActivity) activity, R.attr.colorPrimary));
                    tooltip.tooltipView.setAlign(ViewTooltip.ALIGN.END);
                    tooltip.tooltipView.setPosition(ViewTooltip.Position.TOP);
                    tooltip.tooltipView.setWithShadow(false);
                    tooltip.tooltipView.setText(((MainActivity) activity).typedNumber);
                    tooltip.show();
                } else {
                    MainActivity.clearSearch((MainActivity) activity);
                }
                return true;
            }
            default:
                throw null;
        }
    }
}
