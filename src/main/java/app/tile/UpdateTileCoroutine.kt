/*
 * Refreshes the tile service's quick-settings tile from the current space. When the feature is
 * off, it runs RefreshTileContinuation on the main dispatcher and stops. Otherwise it reads the
 * current space id and looks the space up in the repository on the calling dispatcher. It then
 * hands the result, possibly null, to disableTileCoroutine on the main dispatcher.
 */
package app.tile

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.tile.OmTileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateTileCoroutine(tile: OmTileService) {
                if (!tile.isFeatureEnabled()) {
                    withContext(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        (RefreshTileContinuation(tile, null) as suspend CoroutineScope.() -> Any?)(this)
                    }
                    return
                }
                val currentSpaceId: Long = tile.getCurrentSpace.value()
                val tag: String = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "updateTile, currentSpaceId=" + currentSpaceId)
                }
                val space: Space? = tile.getSpace.value.repository.getSpaceById(currentSpaceId)
                withContext(Dispatchers.Main) {
                    disableTileCoroutine(space, tile)
                }
}
