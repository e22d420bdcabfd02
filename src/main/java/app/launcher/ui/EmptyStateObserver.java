/*
 * Keeps the launcher's main screen in step with the adapter's contents. Each time the observed
 * adapter reports a change, onChanged hides the list when there are no items. It shows an empty
 * panel when the list is empty and no progress view is visible, and it chooses which soft keys
 * appear. In dialer mode the panel switches between the plain empty message and a phone prompt,
 * depending on whether a number has been typed. The first item's type then sets the launch key
 * icon, and all state is read from and written to the activity passed in.
 */
package app.launcher.ui;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.AppItem;
import app.model.PersonItem;
import app.model.SortableItem;

import com.beltabex.launcher.Extensions;
import com.beltabex.launcher.MainActivity;
import com.beltabex.launcher.R;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Holds the views, the adapter and the key fields that every change reads and rewrites.
     */
    public final MainActivity activity;

    public EmptyStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(ResourceIds.swipeRefreshLayout);
        // The list is removed from layout whenever the adapter has no items.
        swipeRefreshLayout.setVisibility(activity.mAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        RelativeLayout emptyLayout = activity.findViewById(ResourceIds.emptyLayout);
        // The tint is rerolled only while the panel is hidden, so a panel already on screen keeps
        // its color. For example, two changes in a row with an empty list recolor the icon only on
        // the first.
        boolean isVisible = emptyLayout.getVisibility() == View.VISIBLE;
        if (!isVisible) {
            // Pick a new tint for the icon before the empty state is shown
            ImageView imageView = activity.findViewById(ResourceIds.emptyIcon);
            ColorStateList valueOf = ColorStateList.valueOf(Extensions.getColorCompat(activity,
                    ArraysKt.random(LauncherUtils.COLOR_RES_IDS, Random.Default)));
            imageView.setImageTintList(valueOf);
        }
        boolean empty;
        // The panel shows only when there are no items and the progress view is not visible. While
        // loading, neither the list nor the empty panel is shown.
        if (activity.mAdapter.getItemCount() <= 0) {
            View progressView = activity.findViewById(ResourceIds.progress);
            empty = !(progressView.getVisibility() == View.VISIBLE);
        } else {
            empty = false;
        }
        emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        // With the panel shown, the clear and settings keys appear and the launch and colors keys
        // are hidden; the dialer branch below may swap settings for launch.
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            activity.clearKey.setVisibility(View.VISIBLE);
            activity.launchKey.setVisibility(View.GONE);
            activity.colorsKey.setVisibility(View.GONE);
            activity.settingsKey.setVisibility(View.VISIBLE);
        }
        // In dialer mode, switch between the empty text and the phone text
        boolean dialerShown = false;
        if (activity.dialerEnabled && (emptyLayout.getVisibility() == View.VISIBLE)) {
            ProgressBar progressBar = activity.findViewById(ResourceIds.progress);
            if (progressBar.getVisibility() != View.VISIBLE) {
                // A blank typed number, such as an empty string or only spaces, keeps the normal
                // empty text and icon. Any other text shows the phone text and icon instead.
                boolean showEmptyText = StringsKt.isBlank(activity.typedNumber);
                TextView emptyText = activity.findViewById(ResourceIds.emptyText);
                emptyText.setVisibility(showEmptyText ? View.VISIBLE : View.GONE);
                ImageView emptyIcon = activity.findViewById(ResourceIds.emptyIcon);
                emptyIcon.setVisibility(showEmptyText ? View.VISIBLE : View.GONE);
                TextView phoneText = activity.findViewById(ResourceIds.phoneText);
                phoneText.setVisibility(!showEmptyText ? View.VISIBLE : View.GONE);
                ImageView phoneIcon = activity.findViewById(ResourceIds.phoneIcon);
                phoneIcon.setVisibility(!showEmptyText ? View.VISIBLE : View.GONE);
                // Once a number is typed, the launch key turns into a call action in place of
                // settings.
                if (!showEmptyText) {
                    activity.settingsKey.setVisibility(View.GONE);
                    activity.launchKey.setVisibility(View.VISIBLE);
                    LauncherUtils.setContentDescription(activity.launchIcon, R.string.content_desc_call);
                    activity.launchIcon.setImageResource(R.drawable.ic_outline_call);
                }
                dialerShown = true;
            }
        }
        // Outside dialer mode, or while the panel is hidden or loading, the normal empty text and
        // icon are restored and the phone views hidden, so an earlier dialer state does not
        // remain.
        if (!dialerShown) {
            TextView emptyText = activity.findViewById(ResourceIds.emptyText);
            emptyText.setVisibility(View.VISIBLE);
            ImageView emptyIcon = activity.findViewById(ResourceIds.emptyIcon);
            emptyIcon.setVisibility(View.VISIBLE);
            TextView phoneText = activity.findViewById(ResourceIds.phoneText);
            phoneText.setVisibility(View.GONE);
            ImageView phoneIcon = activity.findViewById(ResourceIds.phoneIcon);
            phoneIcon.setVisibility(View.GONE);
        }
        // Tapping the empty panel clears the current search; the listener is assigned again on
        // every change.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmptyStateObserver.this.activity.clearSearch();
            }
        });
        // Runs last, so it overrides the icon chosen above. A contact gives the call icon and an
        // app gives the launch icon; any other type, or no first item, leaves the icon as already
        // set.
        SortableItem firstItem = activity.mAdapter.getFirstItem();
        if (firstItem instanceof PersonItem) {
            LauncherUtils.setContentDescription(activity.launchIcon, R.string.content_desc_call);
            activity.launchIcon.setImageResource(R.drawable.ic_outline_call);
        } else if (firstItem instanceof AppItem) {
            LauncherUtils.setContentDescription(activity.launchIcon, R.string.content_desc_launch);
            activity.launchIcon.setImageResource(R.drawable.ic_outline_launch);
        }
    }
}
