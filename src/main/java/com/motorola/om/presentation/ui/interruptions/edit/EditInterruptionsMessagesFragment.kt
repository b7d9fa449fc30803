package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.motorola.om.core.log.Logger
import app.interruptions.MessagesSpaceObserver
import app.interruptions.NotificationOptionListener
import app.sidesheet.check.finishHostActivity
import app.space.update.SpaceViewModel
import app.ui.binding.MessagesInterruptionsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment to edit message interruptions.
 */
class EditInterruptionsMessagesFragment: Fragment() {
    val binding by lazy { MessagesInterruptionsBinding.inflate(layoutInflater) }
    // Shared with the other interruptions screens of the same activity.
    val viewModel: SpaceViewModel by activityViewModel()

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

        // The chosen option is stored as the space's messagesConfig. Checking the option the
        // observer below already shows does not call the listener again.
        binding.messagesRadioGroup.setOnCheckedChangeListener(NotificationOptionListener(binding, this, 1))

        viewModel.spaceState.observe(viewLifecycleOwner, MessagesSpaceObserver(this, 1))

        // Back returns to the interruptions screen. The callback is removed with the view
        // lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            MessagesSpaceObserver(this@EditInterruptionsMessagesFragment, 0).invoke(null)
        }
    }

}
