/*
 * Handles short clicks on the main keys, with kind picking one of five actions: open settings,
 * swap the number keys for the colors panel, toggle the theme, erase a digit or clear the search,
 * and launch, call or dial. Each branch works on MainActivity's shared state, such as typedNumber,
 * the key views, mAdapter's first item and the preference stores. Each handled kind calls
 * Extensions.keyFeedback on the clicked view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltabex.launcher.MainActivity;
import com.beltabex.launcher.R;
import com.github.florent37.viewtooltip.ViewTooltip;

import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import app.launcher.ui.CallKeyTooltipDismisser;
import app.launcher.ui.LauncherUtils;
import app.launcher.ui.ResourceIds;
import app.launcher.ui.TooltipPreferences;
import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;
import app.view.AnchorPosition;

import com.beltabex.launcher.Extensions;

/**
 * One click listener class serves several keys. kind picks the action.
 */
public final class MainKeyClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainKeyClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.openSettings();
                Extensions.keyFeedback(view);
                return;
            }
            case 1: {
                Extensions.keyFeedback(view);
                // The colors panel is revealed from the right-bottom anchor while the number keys
                // and key0 make way for it.
                View colorsLayout = activity.findViewById(ResourceIds.colors_layout);
                Extensions.show(colorsLayout, AnchorPosition.RIGHT_BOTTOM);
                View keysLayout = activity.findViewById(ResourceIds.keys_layout);
                // The keys layout, key0 and the colors key are hidden, while the theme and clear
                // keys are shown.
                keysLayout.setVisibility(View.GONE);
                LinearLayout linearLayout = activity.findViewById(ResourceIds.key0);
                linearLayout.setVisibility(View.GONE);
                View themeKey = activity.themeKey;
                themeKey.setVisibility(View.VISIBLE);
                activity.clearKey.setVisibility(View.VISIBLE);
                activity.colorsKey.setVisibility(View.GONE);
                activity.showTooltips();
                return;
            }
            case 2: {
                activity.toggleTheme();
                Extensions.keyFeedback(view);
                return;
            }
            case 3: {
                // Erasing one digit applies only when the dialer is on, more than one character is
                // typed and the empty layout is showing. In every other case the whole search is
                // cleared, including when a single digit is typed. Example: "123" becomes "12",
                // while "1" takes the clear branch.
                if (activity.dialerEnabled && activity.typedNumber.length() > 1 && ((RelativeLayout) activity.findViewById(ResourceIds.emptyLayout)).getVisibility() == View.VISIBLE) {
                    // drop the last typed digit
                    CharSequence typedNumber = activity.typedNumber;
                    if (typedNumber.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    // The removed character is kept so that its key can be switched off below if
                    // no copy of it remains.
                    char last = typedNumber.charAt(StringsKt.getLastIndex(typedNumber));
                    String number = activity.typedNumber;
                    // count is the new length, one less than the current one; the clamps keep
                    // substring between 0 and the string length.
                    int count = number.length() - 1;
                    if (count < 0) {
                        count = 0;
                    }
                    if (count < 0) {
                        throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
                    }
                    int length = number.length();
                    activity.typedNumber = number.substring(0, count > length ? length : count);
                    // the digit's key stays lit while the number still contains it
                    if (StringsKt.indexOf(activity.typedNumber, last, 0, false) < 0) {
                        View[] textKeys = activity.textKeys;
                        // The character itself indexes textKeys, so typedNumber must hold only
                        // digits, or parseInt throws NumberFormatException. Example: "123" to "12"
                        // switches key 3 off, while "121" to "12" leaves key 1 lit.
                        textKeys[Integer.parseInt(String.valueOf(last))].setActivated(false);
                    }
                    // The shown phone text is refreshed from the shortened typedNumber.
                    TextView textView = activity.findViewById(ResourceIds.phoneText);
                    textView.setText(activity.typedNumber);
                } else {
                    activity.clearSearch();
                }
                Extensions.keyFeedback(view);
                return;
            }
            case 4: {
                // The first adapter item is what the current search offers; null means nothing
                // matched.
                SortableItem selectedItem = activity.mAdapter.getFirstItem();
                // With no match and the dialer on, the typed digits are dialed. With no match and
                // the dialer off, only the key feedback happens.
                if (selectedItem == null && activity.dialerEnabled) {
                    LauncherUtils.makeCall(activity, activity.typedNumber);
                } else if (selectedItem instanceof AppItem) {
                    activity.launchApp((AppItem) selectedItem);
                    // The search is cleared only after an app launch; the person branches leave it
                    // in place.
                    activity.clearSearch();
                } else if (selectedItem instanceof PersonItem) {
                    // When call_action is on (the default when unset), a short press on a person
                    // never calls and at most shows a hint. When call_action is off, the short
                    // press calls directly.
                    if (activity.getAppPreferences().getBoolean("call_action", true)) {
                        TooltipPreferences preferenceStorage = activity.getPreferenceStorage();
                        // The hint is shown only while callKeyTooltipShown, read through
                        // PROPERTIES index 5, is false. Nothing in this method sets that flag.
                        if (!preferenceStorage.callKeyTooltipShown$delegate.getValue(preferenceStorage, TooltipPreferences.PROPERTIES[5])) {
                            LinearLayout launchKey = activity.launchKey;
                            ViewTooltip tooltip = ViewTooltip.on(activity, launchKey);
                            tooltip.tooltipView.setClickToHide(true);
                            // The hint hides on tap or after 5000 ms.
                            tooltip.autoHide(true, 5000L);
                            tooltip.tooltipView.setCorner(30);
                            tooltip.tooltipView.setColor(Extensions.getThemeColor(activity, R.attr.colorPrimary));
                            tooltip.tooltipView.setAlign(ViewTooltip.ALIGN.START);
                            tooltip.tooltipView.setPosition(ViewTooltip.Position.TOP);
                            tooltip.tooltipView.setWithShadow(false);
                            tooltip.tooltipView.setText(R.string.tooltip_message_long_press_to_call);
                            tooltip.tooltipView.setListenerDisplay(new CallKeyTooltipDismisser(activity));
                            tooltip.show();
                        }
                    } else {
                        LauncherUtils.callPerson(activity, (PersonItem) selectedItem);
                    }
                }
                Extensions.keyFeedback(view);
                return;
            }
            default:
                throw null;
        }
    }
}
