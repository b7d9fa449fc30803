package app.space

import kotlinx.coroutines.flow.distinctUntilChanged

class SpaceFlowCollectTask(private val manager: SpaceManager) {
    suspend fun run() {
        // Suspends until the flow completes, passing each emitted value to SpaceStartedCollector.
        manager.stateSource.repository.dataSource.flow.distinctUntilChanged()
            .collect(SpaceStartedCollector(manager, 1))
    }
}
