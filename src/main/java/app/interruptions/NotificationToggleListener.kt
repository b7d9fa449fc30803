/*
 * Follows the same pattern as CallsToggleListener for the notification screen. A checkbox change
 * becomes 1 or 0, which is posted to refreshState in mode 0 or to pendingAction otherwise, and
 * then the matching update block is launched in the view model's scope with the same value.
 */
package app.interruptions

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsNotificationFragment
import app.space.update.RefreshStateUpdate
import app.space.update.PendingActionUpdate
import kotlinx.coroutines.launch

class NotificationToggleListener(private val fragment: EditInterruptionsNotificationFragment, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.run {
            val config = if (isChecked) 1 else 0
            when(mode) {
                0 -> {
                    refreshState.postValue(config)
                    viewModelScope.launch(block = RefreshStateUpdate(this@run, config))
                }
                else -> {
                    // Any mode other than 0 takes this branch, not only 1.
                    pendingAction.postValue(config)
                    viewModelScope.launch(block = PendingActionUpdate(this@run, config))
                }
            }
        }
    }
}
