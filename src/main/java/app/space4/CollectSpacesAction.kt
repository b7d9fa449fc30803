/*
 * Collects the spaces app-state flow into a FlowDispatcher, suspending while the collection runs.
 */
package app.space4

import app.dispatch.FlowDispatcher
import kotlinx.coroutines.CoroutineScope

class CollectSpacesAction(val repository: ScreenEventSink) {

     suspend fun execute(scope: CoroutineScope) {
         repository.spacesAppStateRepository.stateFlow.collect(FlowDispatcher(repository, 10))
    }

}
