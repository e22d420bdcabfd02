package app.launcher.ui;

import androidx.palette.graphics.Palette;

import app.model.AppItem;

public final class IconColorCallback implements Palette.PaletteAsyncListener {
    public final AppItem appItem;

    public IconColorCallback(AppItem appItem) {
        this.appItem = appItem;
    }

    @Override
    public final void onGenerated(Palette palette) {
        // The colour changes only when the palette and its dominant swatch exist. Otherwise the old
        // colour stays.
        if (palette != null) {
            Palette.Swatch swatch = palette.getDominantSwatch();
            if (swatch != null) {
                this.appItem.color = swatch.getRgb();
            }
        }
    }
}
