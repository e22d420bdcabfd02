/*
 * A shared, stateless preference click listener that does nothing and returns true, so every click
 * it gets counts as handled.
 */
package app.launcher.ui;

import androidx.preference.Preference;

public final class AlwaysTrueClickListener implements Preference.OnPreferenceClickListener {
    public static final AlwaysTrueClickListener INSTANCE = new AlwaysTrueClickListener();

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
