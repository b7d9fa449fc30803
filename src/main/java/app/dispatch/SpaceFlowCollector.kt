package app.dispatch

/**
 * Each emitted state is handed to a FlowDispatcher created with index 0.
 */
class SpaceFlowCollector(private val owner: ClockWidgetController) {
    suspend fun invoke() {
        // The flow never completes, so this only ends when the coroutine is cancelled.
        owner.screenTimeController.stateJob.collect(
            FlowDispatcher(owner,0)
        )
    }
}
