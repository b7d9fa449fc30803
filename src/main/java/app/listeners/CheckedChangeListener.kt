package app.listeners

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import app.space.update.ResultStateUpdate
import com.google.android.material.chip.Chip
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment
import kotlinx.coroutines.launch

/**
 * type selects how instance is cast: 0 Chip, 1 EditSpaceFragment, any other
 * EditInterruptionsCallsFragment. A mismatched pair throws ClassCastException on the first toggle.
 */
class CheckedChangeListener(private val instance: Any, private val type: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                (instance as Chip).userCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
            1 -> {
                (instance as EditSpaceFragment).viewModel.onSwitchChanged(isChecked)
            }
            else -> {
                val viewModel = (instance as EditInterruptionsCallsFragment).viewModel
                // The switch state is stored as an int flag
                val value = if (isChecked) 1 else 0
                // postValue works from any thread; the save runs on viewModelScope, so it is
                // cancelled if the view model is cleared.
                viewModel.resultState.postValue(value)
                viewModel.viewModelScope.launch(block = ResultStateUpdate(viewModel, value))
            }
        }
    }
}

/**
 * The listener given to Chip.setOnCheckedChangeListener. Chip keeps it in a private field and has
 * no getter for it, so it is read by reflection.
 */
private val Chip.userCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
    get() = Chip::class.java.getDeclaredField("onCheckedChangeListener")
        .apply { isAccessible = true }
        .get(this) as CompoundButton.OnCheckedChangeListener?
