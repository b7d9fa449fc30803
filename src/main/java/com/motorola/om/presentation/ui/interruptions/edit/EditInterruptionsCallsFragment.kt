package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.motorola.om.core.log.Logger
import app.ui.binding.CallsInterruptionsBinding
import extensions.finishHostActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SpaceViewModel

/**
 * Fragment to edit calls interruptions.
 */
class EditInterruptionsCallsFragment: Fragment() {
    /**
     * Inflated once per fragment instance, so onCreateView returns this same root view every time
     * it is called.
     */
    private val binding by lazy { CallsInterruptionsBinding.inflate(layoutInflater) }
    private val viewModel: SpaceViewModel by viewModel()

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

        viewModel.spaceState.observe(viewLifecycleOwner) { space ->
            binding.callsSwitch.isChecked = space.allowCalls
        }

        with(binding) {
            // Only a pressed switch updates the view model, so the observer setting isChecked
            // above does not write the value back.
            callsSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) { // validate user interaction
                    viewModel.updateNotificationOptions(isChecked)

                    callsMessagesGroupedSwitch.setEnabled(isChecked)
                }
            }

            // This listener has no isPressed check, so any change to the toggle reaches the view
            // model.
            dualSwitch.toggle.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateAllowCallsMessages(isChecked)
            }
        }

        // Back finishes the host activity. The callback is tied to the view lifecycle, so it is
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishHostActivity()
        }
    }

}
