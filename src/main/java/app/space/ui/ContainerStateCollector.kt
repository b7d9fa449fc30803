/*
 * Suspends while handing each view-model event to a FlowDispatcher built for this fragment.
 */
package app.space.ui

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment

suspend fun collectContainerState(fragment: ContainerCreateSpaceFragment) {
    fragment.viewModel.events.collect(FlowDispatcher(fragment, 6))
}
