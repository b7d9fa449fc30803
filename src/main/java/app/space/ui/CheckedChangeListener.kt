package app.space.ui

import android.widget.CompoundButton
import launcher.spaces.SetRequirePassword
import launcher.spaces.SetShowTimerBubble

/**
 * action 0 reports the require-password box and any other value the timer-bubble box, passing on
 * the new checked state.
 */
class CheckedChangeListener(private val fragment: BiometricSettingsFragment, private val action: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> fragment.viewModel.handleAction(SetRequirePassword(isChecked))
            else -> fragment.viewModel.handleAction(SetShowTimerBubble(isChecked))
        }
    }
}
