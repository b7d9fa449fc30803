/*
 * Runs one fixed UI action when invoked, chosen by kind. The receiver is cast to the type that
 * action expects, so a receiver that does not match its kind fails with a ClassCastException.
 */
package app.space.ui

import android.content.Intent
import android.provider.Settings
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.onboarding.OnBoardActivity

class ActivityLaunchReference(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = receiver as BiometricSettingsFragment
                fragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }

            1 -> {
                val fragment = receiver as EditSpaceFragment
                fragment.awaitingBiometric = true
                fragment.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }

            // Kind 2 and every other kind do the same thing: they close the activity together with
            // the activities below it that share its affinity.
            2 -> {
                (receiver as OnBoardActivity).finishAffinity()
            }

            else -> {
                (receiver as OnBoardActivity).finishAffinity()
            }
        }
    }
}
