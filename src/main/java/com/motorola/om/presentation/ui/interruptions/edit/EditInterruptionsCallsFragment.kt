package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import app.interruptions.CallsSpaceObserver
import app.interruptions.NotificationOptionListener
import app.sidesheet.check.finishHostActivity
import app.space.update.ResultStateUpdate
import app.space.update.SpaceViewModel
import app.ui.binding.CallsInterruptionsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment to edit calls interruptions.
 */
class EditInterruptionsCallsFragment: Fragment() {
    /**
     * Inflated once per fragment instance, so onCreateView returns this same root view every time
     * it is called.
     */
    val binding by lazy { CallsInterruptionsBinding.inflate(layoutInflater) }
    // Shared with the other interruptions screens of the same activity.
    val viewModel: SpaceViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing activity, missing extras or the -1 default all become null, so -1 is never
        // passed to loadSpace.
        val spaceId = activity?.intent?.extras?.getLong("id", -1L)
            ?.takeIf { it != -1L }

        if (spaceId != null) {
            viewModel.loadSpace(spaceId)
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.w(tag, "loadSpace, Invalid Space id")
            }
            finishHostActivity()
        }

        viewModel.spaceState.observe(viewLifecycleOwner, CallsSpaceObserver(this, 1))

        with(binding) {
            // The chosen option is stored as the space's callsConfig.
            callsRadioGroup.setOnCheckedChangeListener(
                NotificationOptionListener(this, this@EditInterruptionsCallsFragment, 0)
            )

            // Only a pressed switch updates the view model, so the observer setting isChecked
            // above does not write the value back. The repeat-callers flag is stored as 1 or 0.
            extraOptionRow.checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) { // validate user interaction
                    val value = if (isChecked) 1 else 0
                    viewModel.resultState.postValue(value)
                    viewModel.viewModelScope.launch(block = ResultStateUpdate(viewModel, value))
                }
            }
        }

        // Back returns to the interruptions screen. The callback is tied to the view lifecycle,
        // so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            CallsSpaceObserver(this@EditInterruptionsCallsFragment, 0).invoke(null)
        }
    }

}
