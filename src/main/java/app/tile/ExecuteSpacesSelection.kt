/*
 * Picks the tile's action from a space count the caller supplies. With exactly one space it logs a
 * quick settings start, marks that space started and collapses the panel on the main thread. With
 * more than one it launches the space picker on the main thread. With zero or a negative count it
 * only resyncs the tile state.
 */
package app.tile

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import com.motorola.om.presentation.tile.OmTileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Starts the only space, shows the picker for several spaces, or syncs the tile when there is none. */
class ExecuteSpacesSelection(
    private val spacesSize: Int,
    private val service: OmTileService,
) {

    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) Log.d(tag, "executeSpacesSelection | spacesSize: $spacesSize ")
        when {
            // spacesSize is a snapshot taken by the caller, so first() reads the service's current
            // list and throws NoSuchElementException if that list has emptied since.
            spacesSize == 1 -> {
                with(service) {
                    checkinEventHandler.logStartApp(AppEntryPoints.QUICK_SETTINGS)
                    setSpaceStarted(spaces.first().id)
                }
                // UI continuations are run on Dispatchers.Main because OnTileClickCoroutine
                // invokes this class on Dispatchers.IO.
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.Main, CollapsePanelContinuation(service, null) as suspend CoroutineScope.() -> Any?)
            }
            @Suppress("UNCHECKED_CAST")
            spacesSize > 1 -> withContext(Dispatchers.Main, LaunchSpacesTileContinuation(service, null) as suspend CoroutineScope.() -> Any?)
            else -> service.syncState()
        }
    }

}
