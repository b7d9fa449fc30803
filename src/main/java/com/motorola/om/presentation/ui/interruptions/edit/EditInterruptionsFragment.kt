package com.motorola.om.presentation.ui.interruptions.edit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import databinding.InterruptionsBinding
import extensions.finishHostActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.SpaceViewModel

/**
 * Fragment to edit interruptions.
 */
class EditInterruptionsFragment: Fragment() {
    private val binding by lazy { InterruptionsBinding.inflate(layoutInflater) }
    private val viewModel: SpaceViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Each row passes the incoming "id" extra on to the next activity. If the extra is
            // absent, -1 is sent, and the child screens reject it.
            callsRow.entry.setOnClickListener {
                startActivity(
                    Intent(requireContext(), EditInterruptionsCallsActivity::class.java)
                        .putExtra("id", requireActivity().intent.getLongExtra("id", -1L))
                )
            }

            messagesRow.entry.setOnClickListener {
                startActivity(
                    Intent(requireContext(), EditInterruptionsMessagesActivity::class.java)
                        .putExtra("id", requireActivity().intent.getLongExtra("id", -1L))
                )
            }

            notificationRow.entry.setOnClickListener {
                startActivity(
                    Intent(requireContext(), EditInterruptionsNotificationActivity::class.java)
                        .putExtra("id", requireActivity().intent.getLongExtra("id", -1L))
                )
            }

            // These toggles have no isPressed check, so the observer below setting isChecked also
            // calls the view model.
            callsToggle.toggle.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateNotificationOptions(isChecked)
            }

            messagesToggle.toggle.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateCallsMessagesOptions(isChecked)
            }
        }

        // getLongExtra gives -1 when the extra is absent, and that -1 reaches loadSpace unchecked.
        // The value is null only when there is no activity, and then the !! throws.
        val spaceId = activity?.intent?.getLongExtra("id", -1L)
        viewModel.loadSpace(spaceId!!)

        viewModel.spaceState.observe(viewLifecycleOwner) { space ->
            binding.callsToggle.toggle.isChecked = space.allowCalls
            binding.messagesToggle.toggle.isChecked = space.allowMessages
        }

        // Back finishes the host activity instead of popping a fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            finishHostActivity()
        }

        // Result 13 is set each time the view is created, whether or not anything was edited.
        activity?.setResult(13)
    }
}
