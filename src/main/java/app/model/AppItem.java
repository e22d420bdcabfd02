/*
 * Models one app entry: the stored app_item columns plus an icon and a color. It exposes a sort
 * key derived from the label.
 */
package app.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import app.util.SortKeyUtils;

public final class AppItem implements SortableItem {
    public long lastUpdated;
    public String label;
    public int launchCount;
    public String packageName;
    public long size;
    public String sortKey;
    public long whenInstalled;
    public int type;
    public Drawable icon;
    public int color;

    /**
     * The sort key is computed from the label here, once. Later writes to the public label field
     * do not update it.
     */
    public AppItem(String label) {
        if (label == null) {
            Intrinsics.checkNotNullParameter(label, "label");
            throw null;
        }
        this.label = label;
        this.packageName = "";
        this.color = Color.BLACK; // black
        this.sortKey = "";
        String key = SortKeyUtils.sortKeyOf(this.label);
        // A null result from SortKeyUtils.sortKeyOf is rejected with an exception.
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            throw null;
        }
        this.sortKey = key;
    }

    @Override
    public String getSortKey() {
        return this.sortKey;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode use only label. Two apps with the same label but different package
        // names therefore count as equal, for example in a set.
        if (this != other) {
            return (other instanceof AppItem) && Intrinsics.areEqual(this.label, ((AppItem) other).label);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String label = this.label;
        if (label != null) {
            return label.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "AppItem(label=" + this.label + ")";
    }
}
