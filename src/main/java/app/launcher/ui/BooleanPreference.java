package app.launcher.ui;

import android.content.SharedPreferences;

import p.c;
import p.o.c.h;
import p.r.g;

/**
 * thisRef and property are only checked for null; the key alone decides which entry is used.
 */
public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final c<SharedPreferences> preferences;

    public Boolean getValue(Object thisRef, g<?> property) {
        if (thisRef == null) {
            h.a("thisRef");
            throw null;
        } else if (property != null) {
            // Reads the stored value on every access, and a missing key yields defaultValue.
            return this.preferences.getValue().getBoolean(this.key, this.defaultValue);
        } else {
            h.a("property");
            throw null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setValue(Object thisRef, g<?> property, boolean value) {
        if (thisRef == null) {
            h.a("thisRef");
            throw null;
        } else if (property != null) {
            SharedPreferences.Editor editor = this.preferences.getValue().edit();
            h.a(editor, "editor");
            editor.putBoolean(this.key, value);
            // apply() updates the in-memory value at once, so the next getValue sees it, but the
            // disk write may finish after return.
            editor.apply();
        } else {
            h.a("property");
            throw null;
        }
    }

    public BooleanPreference(c<? extends SharedPreferences> preferences, String key, boolean defaultValue) {
        if (preferences == null) {
            h.a("preferences");
            throw null;
        } else if (key != null) {
            this.preferences = (c) preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        } else {
            h.a("key");
            throw null;
        }
    }
}
