package app.home

import app.collector.ActivityFlowCollector
import com.motorola.om.presentation.ui.home.HomeContainerActivity

class HomeFlowCollector(
    private val activity: HomeContainerActivity,
) {

    /**
     * Suspends the caller for as long as the events flow is being collected.
     */
    suspend fun collect() {
        activity.apply {
            viewModel.events.collect(ActivityFlowCollector(this, 8))
        }
    }
}
