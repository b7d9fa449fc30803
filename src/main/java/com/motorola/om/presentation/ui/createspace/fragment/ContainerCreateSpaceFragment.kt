/*
 * Runs the multi-step space creation flow in a ViewPager2 with swiping disabled, linked to a tab
 * strip by a TabLayoutMediator. onViewCreated starts container-state collection, sets the adapter
 * before attaching the mediator, then wires skip, the four navigation buttons and system back.
 * onDestroyView detaches the mediator.
 */
package com.motorola.om.presentation.ui.createspace.fragment

import app.ui.factory.ViewFactoryFunction
import app.ui.binding.ContainerCreateSpaceBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import app.ui.pager.SectionPagerAdapter
import createflow.ContainerBackCallback
import app.space.ui.ContainerClickListener
import app.space.ui.ContainerPageChangeListener
import app.space.ui.collectContainerState
import createflow.SkipClickListener
import createflow.SpaceTabStrategy
import launcher.spaces.SpaceViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.motorola.om.core.extensions.launchInLifecycleScope
import com.google.android.material.tabs.TabLayoutMediator

class ContainerCreateSpaceFragment : Fragment() {

    /**
     * Kept for the fragment's lifetime, not per view, so each onCreateView call returns the same
     * root.
     */
    val binding: ContainerCreateSpaceBinding by lazy { ViewFactoryFunction(this, 26).invoke() as ContainerCreateSpaceBinding }

    val viewModel: SpaceViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 1), 1).invoke() as SpaceViewModel
    }
    var tabLayoutMediator: TabLayoutMediator? = null

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Removes the mediator's listeners. onViewCreated makes a new mediator for the next view.
        tabLayoutMediator?.detach()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        launchInLifecycleScope { collectContainerState(this@ContainerCreateSpaceFragment) }

        val pager = binding.viewPager
        // Steps cannot be dragged, so only tab taps or code move the pager.
        pager.isUserInputEnabled = false
        pager.adapter = SectionPagerAdapter(this)
        pager.registerOnPageChangeCallback(ContainerPageChangeListener(this))

        // attach() throws if the pager has no adapter yet, so it must follow the adapter
        // assignment above.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            pager,
            SpaceTabStrategy(0)
        ).apply { attach() }

        binding.skipButton.setOnClickListener(SkipClickListener(0))

        binding.run {
            // One listener type serves all four buttons, told apart by index 0 to 3.
            backButton.setOnClickListener(ContainerClickListener(this@ContainerCreateSpaceFragment, 0))
            nextButton.setOnClickListener(ContainerClickListener(this@ContainerCreateSpaceFragment, 1))
            cancelButton.setOnClickListener(ContainerClickListener(this@ContainerCreateSpaceFragment, 2))
            createButton.setOnClickListener(ContainerClickListener(this@ContainerCreateSpaceFragment, 3))
        }

        // Bound to viewLifecycleOwner so the callback is removed with the view. Nothing is added
        // when no activity is attached.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            ContainerBackCallback(this@ContainerCreateSpaceFragment, 0)
        )
    }
}
