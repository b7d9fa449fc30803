/*
 * Reacts to two flows for a SpaceManagerState.
 */
package app.space

import android.util.Log
import app.timer.state.FinishedState
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.controller.model.TimerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Kind 0 handles timer states, any other kind handles started space ids.
class SpaceStartedCollector : FlowCollector<Any?> {

    val kind: Int
    val owner: SpaceManagerState

    constructor(owner: SpaceManagerState, kind: Int) : super() {
        this.kind = kind
        this.owner = owner
    }

    suspend fun collectSpaceStarted(spaceId: Long) {
        // Ids of 0 or below mean no space is running.
        val isStarted = spaceId > 0
        val tag = Logger.tag
        Log.i(tag, "getIsSpaceStartedFlow, spaceId=$spaceId , isSpaceStarted=$isStarted")
        if (!isStarted) {
            Log.i(Logger.tag, "Finishing Space")
            Log.i(Logger.tag, "finishSpace")
            // A non-positive id shuts down through ShutdownTask and waits for it.
            val task = ShutdownTask(owner)
            task.run()
        } else if (owner.currentSpaceId != spaceId) {
            val space = owner.getSpace.repository.getSpaceById(spaceId)
            // Unknown ids, where the repository returns null, are ignored.
            if (space != null) {
                owner.startSpace(space, 0L, false)
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val timerState = value as TimerState
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "handleScreenTimeState, timerState=$timerState")
                }
                // Compares by equality, so only a finished state built with true triggers a stop.
                if (timerState == FinishedState(true)) {
                    val spaceId = owner.getCurrentSpace()
                    // -1 means there is no current space, so nothing is stopped.
                    if (spaceId != -1L) {
                        // The stop is launched on the owner's scope. emit returns without waiting
                        // for it, and collection continues.
                        owner.scope.launch(block = StopSpaceTask(owner))
                    }
                }
            }
            else -> {
                // Going through Number accepts both Int and Long emissions.
                val spaceId = (value as Number).toLong()
                collectSpaceStarted(spaceId)
            }
        }
    }
}
