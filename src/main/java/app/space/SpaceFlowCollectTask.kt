/*
 * Collects the current-space flow with consecutive duplicates dropped and sends each change to a
 * SpaceStartedCollector, suspending while the flow emits.
 */
package app.space

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class SpaceFlowCollectTask(private val manager: SpaceManagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        manager.spaceStateHolder.flow.currentSpaceFlow.distinctUntilChanged()
            .collect(SpaceStartedCollector(manager, 1))
    }
}
