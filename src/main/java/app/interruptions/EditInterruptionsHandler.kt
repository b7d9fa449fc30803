package app.interruptions

import androidx.navigation.fragment.findNavController
import app.ui.binding.DualSwitchBinding
import com.motorola.om.R
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsNotificationFragment

/**
 * Mode 0 handles back presses by navigating away; any other mode shows a [Space]'s
 * settings on the fragment's two switches.
 */
class EditInterruptionsHandler(val fragment: EditInterruptionsNotificationFragment, val mode: Int) : (Any?) -> Unit {

    /**
     * The result is always Unit. Mode 0 ignores arg, while every other mode requires arg to be a
     * Space.
     */
    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                fragment.findNavController().navigate(R.id.action_privacy_perms)
            }
            else -> {
                val space = arg as Space
                val views: DualSwitchBinding = fragment.binding
                // Any nonzero flag turns the switch on, not only 1.
                views.checkBox1.checkBox.isChecked = space.isShowBadgeAllowed != 0
                views.checkBox2.checkBox.isChecked = space.isAppsAllowedToPostNotification != 0
            }
        }
    }
}
