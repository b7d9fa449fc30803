/*
 * Turns a checkbox change into 1 or 0, posts that number to a view-model LiveData and then
 * launches a coroutine block with the same number in the view model's scope. Mode 0 targets
 * loadingState and LoadingStateUpdate; any other mode targets errorState and ErrorStateUpdate.
 */
package app.interruptions

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment
import app.space.update.LoadingStateUpdate
import app.space.update.ErrorStateUpdate
import kotlinx.coroutines.launch

/**
 * Stores the state of the toggles on the interruptions edit screen.
 */
class CallsToggleListener(private val fragment: EditInterruptionsFragment, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewModel.run {
            val config = if (isChecked) 1 else 0
            when(mode) {
                0 -> {
                    // Both calls get the same config, and the LiveData is posted before the update
                    // block is launched.
                    loadingState.postValue(config)
                    viewModelScope.launch(block = LoadingStateUpdate(this@run, config))
                }
                else -> {
                    errorState.postValue(config)
                    viewModelScope.launch(block = ErrorStateUpdate(this@run, config))
                }
            }
        }
    }
}
