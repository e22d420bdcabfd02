/*
 * When contacts permission is denied, unchecks the switch preference held by the request setup, so
 * the setting shows the refusal.
 */
package app.launcher.ui

import androidx.preference.SwitchPreference
import com.karumi.dexter.listener.PermissionDeniedResponse

class DisableSwitchOnDenied(
    private val holder: ContactsPermissionListener.PermissionRequestSetup
) : (PermissionDeniedResponse) -> Unit {
    override fun invoke(response: PermissionDeniedResponse) {
        (holder.preference as SwitchPreference).setChecked(false)
    }
}
