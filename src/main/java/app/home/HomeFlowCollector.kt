/*
 * Suspends while forwarding each event from the presenter's flow to a FlowDispatcher for the
 * activity, until the flow completes or is cancelled.
 */
package app.home

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.home.HomeContainerActivity

class HomeFlowCollector(
    private val activity: HomeContainerActivity,
) {

    suspend fun collect() {
        activity.apply {
            presenter.events.collect(FlowDispatcher(this, 8))
        }
    }
}
