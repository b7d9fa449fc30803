package com.motorola.om.presentation.ui.allowedapps.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.AppsViewModel
import app.ui.binding.FrameProgressRecyclerBinding
import app.ui.dialog.AdapterFactory
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.OptionAdapter
import app.ui.dialog.SelectionCollector
import app.ui.dialog.ViewModelFactoryLambda
import com.motorola.om.core.extensions.launchInLifecycleScope

/**
 * The list of installed apps with their check boxes, hosted in the fragment_list of the screen
 * that picks a space's allowed apps. A kind 4 FlowDispatcher fills and refreshes it from the
 * view model's states.
 */
class DeviceAppsListFragment : Fragment() {
    /**
     * The activity's AppsViewModel, so the host screen and the list share one selection.
     */
    val viewModel: Lazy<AppsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, FragmentHostLambda(this, 0), 0).invoke() as AppsViewModel
    }

    /**
     * Each check-box change reaches the view model as a NewSelection.
     */
    val adapter: Lazy<OptionAdapter> = lazy(LazyThreadSafetyMode.NONE) {
        AdapterFactory(this, 0).invoke() as OptionAdapter
    }

    val binding: Lazy<FrameProgressRecyclerBinding> = lazy(LazyThreadSafetyMode.NONE) {
        AdapterFactory(this, 1).invoke() as FrameProgressRecyclerBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.value.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.value.itemRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@DeviceAppsListFragment.adapter.value
        }
        launchInLifecycleScope { SelectionCollector(this@DeviceAppsListFragment).collectUiState() }
    }
}
