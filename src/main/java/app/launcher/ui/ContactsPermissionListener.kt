package app.launcher.ui

import android.Manifest
import androidx.preference.Preference
import com.beltabex.launcher.SettingsActivity
import com.karumi.dexter.Dexter

class ContactsPermissionListener(private val fragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Only switching on requests READ_CONTACTS; newValue must be a Boolean, or the cast
        // throws.
        if (newValue as Boolean) {
            Dexter.withActivity(fragment.requireActivity())
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(DexterPermissionListener(PermissionRequestSetup(preference)))
                .check()
        }
        // The change is always accepted; a later denial unchecks the switch through
        // DisableSwitchOnDenied.
        return true
    }

    /**
     * Holds the preference so the denial handler can reach it.
     */
    class PermissionRequestSetup(val preference: Preference?) : (PermissionCallbacks) -> Unit {
        override fun invoke(callbacks: PermissionCallbacks) {
            callbacks.setGrantedListener(IgnoreGrantedResponse)
            callbacks.setDeniedListener(DisableSwitchOnDenied(this))
            callbacks.setRationaleListener(PermissionContinueHandler.retryHandler)
        }
    }
}
