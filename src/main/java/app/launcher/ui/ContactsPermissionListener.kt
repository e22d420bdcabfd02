/*
 * Turning the contacts switch on asks for READ_CONTACTS through Dexter. PermissionRequestSetup
 * wires the outcomes: a grant goes to IgnoreGrantedResponse, a denial goes to
 * DisableSwitchOnDenied, and a rationale prompt goes to the shared retry handler.
 */
package app.launcher.ui

import android.Manifest
import androidx.preference.Preference
import com.beltabex.launcher.SettingsActivity
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import unnamed.PermissionContinueHandler

class ContactsPermissionListener(private val fragment: SettingsActivity.SettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        if (newValue as Boolean) {
            Dexter.withActivity(fragment.requireActivity())
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(DexterPermissionListener(PermissionRequestSetup(preference)))
                .check()
        }
        // Always accepts the new value, so the switch stays on while the request runs; only a
        // denial turns it back off.
        return true
    }

    class PermissionRequestSetup(val preference: Preference?) : (PermissionCallbacks) -> Unit {
        // The Java listeners are raw Function1/Function2 instances.
        @Suppress("UNCHECKED_CAST")
        override fun invoke(callbacks: PermissionCallbacks) {
            callbacks.grantedListener = IgnoreGrantedResponse.INSTANCE as (PermissionGrantedResponse) -> Unit
            // Passes itself so the denial handler can reach the preference after the request
            // finishes.
            callbacks.deniedListener = DisableSwitchOnDenied(this)
            callbacks.rationaleListener = PermissionContinueHandler.retryHandler as (PermissionRequest, PermissionToken) -> Unit
        }
    }
}
