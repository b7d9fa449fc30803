package com.motorola.om.presentation.ui.interruptions.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import app.interruptions.CallsToggleListener
import app.interruptions.EditFragmentSpaceObserver
import app.interruptions.NavClickListener
import app.sidesheet.check.finishHostActivity
import app.space.update.SpaceViewModel
import app.ui.binding.InterruptionsBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment to edit interruptions.
 */
class EditInterruptionsFragment: Fragment() {
    val binding by lazy { InterruptionsBinding.inflate(layoutInflater) }
    // Shared with the calls, messages and notification screens of the same activity.
    val viewModel: SpaceViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Each row opens its screen in the activity's navigation graph; those screens read
            // the same "id" extra of the activity.
            callsRow.root.setOnClickListener(NavClickListener(this@EditInterruptionsFragment, 0))

            messagesRow.root.setOnClickListener(NavClickListener(this@EditInterruptionsFragment, 1))

            notificationRow.root.setOnClickListener(NavClickListener(this@EditInterruptionsFragment, 2))

            // These toggles have no isPressed check, so the observer below setting isChecked also
            // calls the view model.
            primaryOptionRow.checkBox.setOnCheckedChangeListener(CallsToggleListener(this@EditInterruptionsFragment, 0))

            secondaryOptionRow.checkBox.setOnCheckedChangeListener(CallsToggleListener(this@EditInterruptionsFragment, 1))
        }

        // getLongExtra gives -1 when the extra is absent, and then the host activity is finished.
        // The value is null only when there is no activity, and then the !! throws.
        val spaceId = activity?.intent?.getLongExtra("id", -1L)
        if (spaceId == -1L) {
            finishHostActivity()
            return
        }
        viewModel.loadSpace(spaceId!!)

        viewModel.spaceState.observe(viewLifecycleOwner, EditFragmentSpaceObserver(this, 1))

        // Back finishes the host activity instead of popping a fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishHostActivity()
        }

        // Result 13 is set each time the view is created, whether or not anything was edited.
        activity?.setResult(13)
    }
}
