package app.launcher.ui;

import android.content.SharedPreferences;

import p.c;
import p.o.c.h;

/**
 * Holds a key, a default and a preferences source; both the source and the key must be non-null
 * before any field is set.
 */
public final class IntPreference {
    public final int defaultValue;
    public final String key;
    public final c<SharedPreferences> preferences;

    public IntPreference(c<? extends SharedPreferences> preferences, String key, int defaultValue) {
        if (preferences == null) {
            h.a("preferences");
            throw null;
        } else if (key == null) {
            h.a("key");
            throw null;
        } else {
            this.preferences = (c) preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

}
