package app.space

import X3.M_2

class SpaceFlowCollectTask(private val manager: SpaceManager) {
    suspend fun run() {
        // Suspends until the flow completes, passing each emitted value to SpaceStartedCollector.
        M_2.f(manager.stateSource.repository.dataSource.flow)
            .collect(SpaceStartedCollector(manager, 1))
    }
}
