package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.interruptions.ViewBindingFactory
import app.ui.binding.DualSwitchBinding
import extensions.finishHostActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SpaceViewModel

/**
 * Fragment to edit notification interruptions.
 */
class EditInterruptionsNotificationFragment: Fragment() {
    private val binding by lazy { ViewBindingFactory(this, 0).invoke() as DualSwitchBinding }
    private val viewModel: SpaceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // There is no isPressed check, so the observer below setting isChecked also passes
            // that value back to the view model.
            checkBox1.checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateShowNotificationShade(isChecked)
            }

            checkBox2.checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateShowNotificationShadeAvatar(isChecked)
            }
        }

        // This fragment never calls loadSpace, so it shows whatever space state the view model
        // already holds.
        viewModel.spaceState.observe(viewLifecycleOwner) { space ->
            binding.checkBox1.checkBox.isChecked = space.showNotificationShade
            binding.checkBox2.checkBox.isChecked = space.showNotificationShadeAvatar
        }

        // Back finishes the host activity instead of popping a fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishHostActivity()
        }
    }

}
