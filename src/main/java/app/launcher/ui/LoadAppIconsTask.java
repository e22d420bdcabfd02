package app.launcher.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.model.AppItem;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.palette.graphics.Palette;
import com.beltabex.launcher.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoadAppIconsTask implements Runnable {
    public final MainActivity activity;

    public LoadAppIconsTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Fills in missing icons, and missing colours from each icon's palette.
     */
    @Override
    public final void run() {
        Iterable appItems = activity.mAppItems;
        // An unset app list throws a NullPointerException.
        if (appItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppItems");
            throw null;
        }
        for (AppItem appItem : (Iterable<AppItem>) appItems) {
            // Items that already have an icon and a colour are skipped. The adapter may have set
            // the icon first, so a missing colour alone is enough to look again.
            if (appItem.icon == null || appItem.color == Color.BLACK) {
                try {
                    Drawable icon = activity.getPackageManager().getApplicationIcon(appItem.packageName);
                    appItem.icon = icon;
                    // BLACK is treated as "no colour yet". Palette work runs on the thread pool
                    // and reports to IconColorCallback.
                    if (appItem.color == Color.BLACK) {
                        Intrinsics.checkNotNullExpressionValue(icon, "icon");
                        IconColorCallback iconColorCallback = new IconColorCallback(appItem);
                        Palette.Builder paletteBuilder = Palette.from(DrawableKt.toBitmap(icon, 16, 16, null));
                        paletteBuilder.generate(iconColorCallback);
                    }
                } catch (Exception exception) {
                    // the icon stays unset if it can't be loaded
                }
            }
        }
    }
}
