package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.motorola.om.core.log.Logger
import app.ui.binding.MessagesInterruptionsBinding
import extensions.finishHostActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SpaceViewModel

/**
 * Fragment to edit message interruptions.
 */
class EditInterruptionsMessagesFragment: Fragment() {
    private val binding by lazy { MessagesInterruptionsBinding.inflate(layoutInflater) }
    private val viewModel: SpaceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing activity, missing extras or the -1 default all become null.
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

        // The isPressed check ignores the programmatic change made by the observer below, so only
        // user taps update the view model.
        binding.messagesSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (compoundButton.isPressed) { // validate user interaction
                viewModel.updateNotificationOptions(isChecked)
            }
        }

        viewModel.spaceState.observe(viewLifecycleOwner) { space ->
            binding.messagesSwitch.isChecked = space.allowMessages
        }

        // Back finishes the host activity. The callback is removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishHostActivity()
        }
    }

}
