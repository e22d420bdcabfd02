/*
 * Holds the lazily resolved SharedPreferences, the key and the default for one int setting. The
 * constructor rejects a null store or key, and the class has no read or write method of its own.
 */
package app.launcher.ui;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class IntPreference {
    public final int defaultValue;
    public final String key;
    public final Lazy<SharedPreferences> preferences;

    public IntPreference(Lazy<? extends SharedPreferences> preferences, String key, int defaultValue) {
        if (preferences == null) {
            Intrinsics.checkNotNullParameter(preferences, "preferences");
            throw null;
        } else if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        } else {
            // The cast drops the wildcard so the field can be typed Lazy<SharedPreferences>. The
            // Lazy is not resolved here.
            this.preferences = (Lazy) preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

}
