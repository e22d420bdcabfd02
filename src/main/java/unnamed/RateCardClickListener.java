/*
 * Handles the two rate card buttons. Kind 0 hides the card toward the left-bottom, raises the app
 * launch count by one and stores the shown flag as false. Kind 1 hides the card toward the
 * right-bottom, stores the flag as true and opens the store listing through LinkOpener.
 */
package unnamed;

import android.view.View;

import com.beltabex.launcher.MainActivity;
import com.google.android.material.card.MaterialCardView;

import com.beltabex.launcher.Extensions;

import app.launcher.ui.LinkOpener;
import app.launcher.ui.ResourceIds;
import app.launcher.ui.TooltipPreferences;
import app.view.AnchorPosition;

/**
 * These are the two buttons on the rate card. Both read and write the same rateAppPopupShown flag,
 * through index 6 of PROPERTIES.
 */
public final class RateCardClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public RateCardClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MaterialCardView rateLayout = activity.findViewById(ResourceIds.rateLayout);
                Extensions.hide(rateLayout, AnchorPosition.LEFT_BOTTOM);
                TooltipPreferences preferenceStorage = activity.getPreferenceStorage();
                // The count is read and written back one higher, so 3 becomes 4.
                preferenceStorage.setAppLaunchCount(preferenceStorage.getAppLaunchCount() + 1);
                preferenceStorage.rateAppPopupShown$delegate.setValue(preferenceStorage, TooltipPreferences.PROPERTIES[6], false);
                return;
            }
            case 1: {
                MaterialCardView rateLayout = activity.findViewById(ResourceIds.rateLayout);
                Extensions.hide(rateLayout, AnchorPosition.RIGHT_BOTTOM);
                TooltipPreferences preferenceStorage = activity.getPreferenceStorage();
                // The flag is stored before the link is opened, so it is kept even if opening the
                // link throws.
                preferenceStorage.rateAppPopupShown$delegate.setValue(preferenceStorage, TooltipPreferences.PROPERTIES[6], true);
                LinkOpener.openLink(activity, LinkOpener.LinkType.PLAYSTORE);
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
