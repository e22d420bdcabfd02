package app.launcher.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.model.AppItem;
import com.beltabex.launcher.MainActivity;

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
        Iterable appItems = activity.appItems;
        // An unset app list throws a NullPointerException.
        if (appItems == null) {
            p.o.c.h.b("mAppItems");
            throw null;
        }
        for (AppItem appItem : (Iterable<AppItem>) appItems) {
            // Items that already have an icon are skipped.
            if (appItem.icon == null) {
                try {
                    Drawable icon = activity.getPackageManager().getApplicationIcon(appItem.packageName);
                    appItem.icon = icon;
                    // BLACK is treated as "no colour yet". Palette work runs on the thread pool
                    // and reports to IconColorCallback.
                    if (appItem.color == Color.BLACK) {
                        p.o.c.h.a(icon, "icon");
                        IconColorCallback iconColorCallback = new IconColorCallback(appItem);
                        n.o.a.b.b_2 paletteBuilder = n.o.a.b.a(n.b.k.t.a(icon, 16, 16, null, 4));
                        new n.o.a.c(paletteBuilder, iconColorCallback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Bitmap[]{paletteBuilder.b_3});
                    }
                } catch (Exception exception) {
                    // the icon stays unset if it can't be loaded
                }
            }
        }
    }
}
