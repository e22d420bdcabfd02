/*
 * Exposes one boolean SharedPreferences entry as a Kotlin property delegate. getValue reads the
 * key and falls back to defaultValue when the key is absent; setValue writes the key. The store
 * comes from a Lazy, so it is resolved on the first read or write rather than at construction. The
 * thisRef and property arguments are only checked for null, and the key is fixed when the object
 * is built.
 */
package app.launcher.ui;

import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final Lazy<SharedPreferences> preferences;

    public Boolean getValue(Object thisRef, KProperty<?> property) {
        if (thisRef == null) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            throw null;
        } else if (property != null) {
            return this.preferences.getValue().getBoolean(this.key, this.defaultValue);
        } else {
            Intrinsics.checkNotNullParameter(property, "property");
            throw null;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setValue(Object thisRef, KProperty<?> property, boolean value) {
        if (thisRef == null) {
            Intrinsics.checkNotNullParameter(thisRef, "thisRef");
            throw null;
        } else if (property != null) {
            SharedPreferences.Editor editor = this.preferences.getValue().edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            editor.putBoolean(this.key, value);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a getValue right after this sees the new value.
            editor.apply();
        } else {
            Intrinsics.checkNotNullParameter(property, "property");
            throw null;
        }
    }

    /**
     * A null preferences or key fails inside checkNotNullParameter, which throws before the bare
     * throw null is reached.
     */
    public BooleanPreference(Lazy<? extends SharedPreferences> preferences, String key, boolean defaultValue) {
        if (preferences == null) {
            Intrinsics.checkNotNullParameter(preferences, "preferences");
            throw null;
        } else if (key != null) {
            this.preferences = (Lazy) preferences;
            this.key = key;
            this.defaultValue = defaultValue;
        } else {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        }
    }
}
