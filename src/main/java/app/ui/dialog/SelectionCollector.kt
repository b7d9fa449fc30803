package app.ui.dialog

import app.dispatch.FlowDispatcher
import app.list.AppsViewModel
import com.motorola.om.presentation.ui.allowedapps.ui.DeviceAppsListFragment

/**
 * Collects the view model's UI state into a [FlowDispatcher] bound to the fragment.
 */
class SelectionCollector(private val fragment: DeviceAppsListFragment) {
    /**
     * Suspends for as long as the flow keeps emitting, forwarding each state to a kind 4
     * FlowDispatcher.
     */
    suspend fun collectUiState() {
        // The cast fails unless the view model is an AppsViewModel.
        val uiStateFlow = (fragment.viewModel.value as AppsViewModel).uiState
        uiStateFlow.collect(FlowDispatcher(fragment, 4))
    }
}
