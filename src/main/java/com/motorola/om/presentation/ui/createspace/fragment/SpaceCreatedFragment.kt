/*
 * Shows the screen that follows space creation: a scroll view with a bottom button and a close
 * button. Both buttons share SpaceCreatedClickListener, told apart by index. System back is
 * handled by ContainerBackCallback with index 1, while the creation flow uses index 0.
 */
package com.motorola.om.presentation.ui.createspace.fragment

import app.ui.factory.ViewFactoryFunction
import app.ui.binding.ScrollButtonBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.space.ui.SpaceCreatedClickListener
import createflow.ContainerBackCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import launcher.spaces.SpaceViewModel

class SpaceCreatedFragment : Fragment() {

    /**
     * Built on first read, in onCreateView, and reused for later views.
     */
    val binding: ScrollButtonBinding by lazy {
        ViewFactoryFunction(
            this,
            27
        ).invoke() as ScrollButtonBinding
    }
    /**
     * No locking, so it is read only from main-thread callbacks.
     */
    val viewModel: SpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 4), 4).invoke() as SpaceViewModel
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's view is the binding's ScrollView root.
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            bottomButton.setOnClickListener(SpaceCreatedClickListener(this@SpaceCreatedFragment, 0))
            closeButton.setOnClickListener(SpaceCreatedClickListener(this@SpaceCreatedFragment, 1))
        }
        // Removed with the view through viewLifecycleOwner, and skipped when no activity is
        // attached.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ContainerBackCallback(this@SpaceCreatedFragment, 1))
    }
}
