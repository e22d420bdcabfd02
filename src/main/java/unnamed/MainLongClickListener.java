/*
 * Handles long presses on two main keys: kind 0 launches or calls the adapter's first item, and
 * kind 1 shows the typed number in a tooltip or clears the search. Kind 0 matches the display long
 * press: an app is launched or a person called, then the search is cleared, and nothing happens
 * when there is no match. Both kinds return true, so the press is consumed.
 */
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
 * This is the long-click counterpart for the main keys. kind selects the action.
 */
public final class MainLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainLongClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean showNumber = true;
        switch (kind) {
            case 0: {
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
            case 1: {
                // The number tooltip is shown only when the dialer is off and at least five
                // characters are typed. For example, "1234" with the dialer off, or any number
                // with the dialer on, clears the search instead.
                if (activity.dialerEnabled || activity.typedNumber.length() < 5) {
                    showNumber = false;
                }
                if (showNumber) {
                    // The tooltip is anchored to colorsKey and is drawn above it, aligned to its
                    // end.
                    ViewTooltip tooltip = ViewTooltip.on(activity, activity.colorsKey);
                    tooltip.tooltipView.setClickToHide(true);
                    tooltip.tooltipView.setCorner(30);
                    // It closes on tap or after 2500 ms.
                    tooltip.autoHide(true, 2500L);
                    // larger text for the typed number
                    ViewTooltip.TooltipView tooltipView = tooltip.tooltipView;
                    View child = tooltipView.childView;
                    if (child instanceof TextView) {
                        ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
                    }
                    // The text size is changed on the already built child view, so postInvalidate
                    // requests a redraw with the larger size.
                    tooltipView.postInvalidate();
                    tooltip.tooltipView.setColor(Extensions.getThemeColor(activity, R.attr.colorPrimary));
                    tooltip.tooltipView.setAlign(ViewTooltip.ALIGN.END);
                    tooltip.tooltipView.setPosition(ViewTooltip.Position.TOP);
                    tooltip.tooltipView.setWithShadow(false);
                    tooltip.tooltipView.setText(activity.typedNumber);
                    tooltip.show();
                } else {
                    activity.clearSearch();
                }
                return true;
            }
            default:
                throw null;
        }
    }
}
