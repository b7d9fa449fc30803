/*
 * Starts the requested space unless it is already the active one, asking the current-space use
 * case first.
 */
package app.tile

import android.util.Log
import com.motorola.om.core.log.Logger

class StartSpaceCoroutine(
    val viewModel: SpacesViewModel,
    val spaceId: Long
) {

    suspend fun run() {
        val activeSpaceId = viewModel.currentSpaceUseCase()
        val setSpaceStartedUseCase = viewModel.setSpaceStartedUseCase

        // A positive id means a space is active: with active 3 and requested 5 it switches to 5,
        // with active 5 it does nothing, and with 0 it starts 5.
        if (activeSpaceId > 0L) {
            if (spaceId != activeSpaceId) {
                if (Logger.isDebugEnabled) Log.d(Logger.tag, "startSpace, stop current space[id=$activeSpaceId] and switch to space [id=$spaceId]")
                setSpaceStartedUseCase(spaceId)
            } else {
                if (Logger.isDebugEnabled) Log.d(Logger.tag, "startSpace, space [id=$spaceId] already active")
            }
        } else {
            if (Logger.isDebugEnabled) Log.d(Logger.tag, "startSpace, start space [id=$spaceId]")
            // Start space
            setSpaceStartedUseCase(spaceId)
        }
    }
}
