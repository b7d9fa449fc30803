package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.interruptions.EditInterruptionsHandler
import app.interruptions.NotificationToggleListener
import app.interruptions.ViewBindingFactory
import app.space.update.SpaceViewModel
import app.ui.binding.DualSwitchBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment to edit notification interruptions.
 */
class EditInterruptionsNotificationFragment: Fragment() {
    val binding by lazy { ViewBindingFactory(this, 0).invoke() as DualSwitchBinding }
    // Shared with the other interruptions screens of the same activity.
    val viewModel: SpaceViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // There is no isPressed check, so the observer below setting isChecked also passes
            // that value back to the view model.
            checkBox1.checkBox.setOnCheckedChangeListener(NotificationToggleListener(this@EditInterruptionsNotificationFragment, 0))

            checkBox2.checkBox.setOnCheckedChangeListener(NotificationToggleListener(this@EditInterruptionsNotificationFragment, 1))
        }

        // This fragment never calls loadSpace, so it shows whatever space state the shared view
        // model already holds.
        viewModel.spaceState.observe(viewLifecycleOwner, EditInterruptionsHandler(this, 1))

        // Back returns to the interruptions screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            EditInterruptionsHandler(this@EditInterruptionsNotificationFragment, 0).invoke(null)
        }
    }

}
