package app.launcher.ui;

import app.model.AppItem;

public final class IconColorCallback implements n.o.a.b.d {
    public final AppItem appItem;

    public IconColorCallback(AppItem appItem) {
        this.appItem = appItem;
    }

    @Override
    public final void a(n.o.a.b palette) {
        // The colour changes only when both the palette and swatch e exist. Otherwise the old
        // colour stays.
        if (palette != null) {
            n.o.a.b.e swatch = palette.e;
            if (swatch != null) {
                int rgb = swatch.d;
                this.appItem.color = rgb;
            }
        }
    }
}
