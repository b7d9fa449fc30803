package app.space.ui

import android.widget.CompoundButton
import launcher.spaces.AllOptionToggled
import launcher.spaces.BiometricToggled

/**
 * action 0 reports the biometric box and any other value the all-options box, passing on the new
 * checked state.
 */
class CheckedChangeListener(private val fragment: BiometricSettingsFragment, private val action: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            0 -> fragment.viewModel.handleAction(BiometricToggled(isChecked))
            else -> fragment.viewModel.handleAction(AllOptionToggled(isChecked))
        }
    }
}
