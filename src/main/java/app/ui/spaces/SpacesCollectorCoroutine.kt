/*
 * Suspends while it collects the view model's UI state into a `FlowDispatcher` for the fragment,
 * until the flow ends or the coroutine is cancelled.
 */
package app.ui.spaces

import homespaces.HomeSpacesFragment
import app.dispatch.FlowDispatcher

class SpacesCollectorCoroutine(val fragment: HomeSpacesFragment) :
    suspend () -> Unit {
    override suspend fun invoke() {
        fragment.viewModel.uiState.collect(FlowDispatcher(fragment, 9))
    }

}
