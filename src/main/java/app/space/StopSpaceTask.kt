/*
 * Coroutine lambda that runs the manager's space-stopped use case and ignores its scope argument.
 */
package app.space

import kotlinx.coroutines.CoroutineScope

class StopSpaceTask(private val manager: SpaceManagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        manager.spaceStoppedUC()
    }
}
