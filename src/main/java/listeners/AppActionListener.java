/*
 * One listener class serves the three buttons, chosen by kind, and the app is read from the
 * binder's item at click time. Each action hands off to another app through an intent or the
 * shortcut manager, and nothing is kept here.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.core.graphics.drawable.IconCompat;

import com.beltabex.launcher.Extensions;
import com.beltabex.launcher.R;

import app.launcher.ui.LinkOpener;
import app.model.AppItem;
import app.search.ui.ShareIconsBinder;

/**
 * The three buttons of an app's popup row: 0 shows the app in the store, 1 asks the home screen to
 * pin a shortcut to it, 2 shares its store link.
 */
public final class AppActionListener implements View.OnClickListener {
    public final int kind;
    public final ShareIconsBinder binder;

    public AppActionListener(int kind, ShareIconsBinder binder) {
        this.kind = kind;
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        AppItem appItem = binder.item.section.item.appItem;
        Context context = view.getContext();
        switch (kind) {
            case 0:
                LinkOpener.openUrl(context, "market://details?id=" + appItem.packageName);
                return;
            case 1: {
                // This is null when the package has no launcher entry or is not installed, and the
                // toast covers both cases.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appItem.packageName);
                if (launchIntent == null) {
                    Extensions.toast(context, R.string.message_app_not_installed);
                    return;
                }
                // The package name is the shortcut id, so pinning the same app again reuses that
                // id.
                ShortcutInfoCompat.Builder shortcut = new ShortcutInfoCompat.Builder(context, appItem.packageName)
                        .setShortLabel(appItem.label)
                        .setIntent(launchIntent);
                Drawable icon = appItem.icon;
                if (icon != null) {
                    // The bitmap is drawn at the drawable's intrinsic size; an app with no icon
                    // gets a shortcut without one.
                    shortcut.setIcon(IconCompat.createWithBitmap(
                            DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null)));
                }
                // With a null callback there is no notice of whether the user pinned the shortcut.
                // The call returns whether the request was sent, and that value is not used.
                ShortcutManagerCompat.requestPinShortcut(context, shortcut.build(), null);
                return;
            }
            case 2: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appItem.packageName);
                // The chooser makes the user pick a sharing app each time, under the share_title
                // heading.
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
                return;
            }
            default:
                // Any kind outside 0 to 2 throws only at click time, not when the listener is
                // built.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
