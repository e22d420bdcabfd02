/*
 * Handles clicks on settings entries, with kind choosing the target. Kinds 0 to 7 treat host as
 * the SettingsFragment and open one LinkOpener link type each through its context. Kind 8 treats
 * host as a Preference and offers a share chooser holding a message and the app's store address.
 * Every handled kind returns true, which marks the click as consumed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.beltabex.launcher.R;
import com.beltabex.launcher.SettingsActivity;

import app.launcher.ui.LinkOpener;

public final class SettingsPreferenceClickListener implements Preference.OnPreferenceClickListener {
    /**
     * host is typed Object because its class depends on kind: it is a SettingsFragment for kinds 0
     * to 7 and a Preference for kind 8. A mismatch fails with ClassCastException at the cast.
     */
    public final Object host;
    public final int kind;

    public SettingsPreferenceClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 0: {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.FACEBOOK);
                return true;
            }
            case 1: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.TWITTER);
                return true;
            }
            case 2: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.INSTAGRAM);
                return true;
            }
            case 3: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.TELEGRAM);
                return true;
            }
            case 4: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.YOUTUBE);
                return true;
            }
            case 5: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.PLAYSTORE);
                return true;
            }
            case 6: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.PRIVACY_POLICY);
                return true;
            }
            case 7: {
                LinkOpener.openLink(((SettingsActivity.SettingsFragment) host).requireContext(), LinkOpener.LinkType.OTHER_APPS);
                return true;
            }
            case 8: {
                Context context = ((Preference) host).getContext();
                String message = context.getString(R.string.share_message);
                Context applicationContext = context.getApplicationContext();
                // The store address is built from the application's package name and appended
                // directly after the share message, with no separator added.
                message = message + ("https://play.google.com/store/apps/details?id=" + applicationContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, message);
                try {
                    // The chooser lets the user pick the receiving app and is titled by
                    // share_title.
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            default: {
                throw null;
            }
        }
    }
}
