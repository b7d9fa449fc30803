/*
 * Updates the quick-settings tile for a space the caller has already looked up. With no space, it
 * marks the tile inactive with a disabled subtitle. With a space, it switches to the main
 * dispatcher and runs EnableUnpluggedTileContinuation for the tile.
 */
package app.tile

import android.service.quicksettings.Tile
import android.util.Log
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.tile.OmTileService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun disableTileCoroutine(space: Space?, tile: OmTileService) {
                if (space == null) {
                    val strValue: String = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(strValue, "disableUnpluggedTile")
                    }
                    // qsTile can be null when the tile is not available to the service; that case
                    // only logs a warning, and only when debug logging is on.
                    val qsTile: Tile? = tile.qsTile
                    if (qsTile != null) {
                        // State 1 is Tile.STATE_INACTIVE; neither it nor the subtitle shows until
                        // updateTile runs.
                        qsTile.setState(1)
                        qsTile.subtitle = tile.getString(R.string.qs_tile_disabled)
                        // A NullPointerException from updateTile is logged and swallowed, so the
                        // coroutine still completes normally.
                        try {
                            qsTile.updateTile()
                        } catch (e2: NullPointerException) {
                            Log.e(
                                Logger.tag,
                                "unexpected error when updating QSTile",
                                e2
                            )
                        }
                    } else {
                        val strValue2: String = Logger.tag
                        if (Logger.isDebugEnabled) {
                            Log.w(strValue2, "disableUnpluggedTile, tile has been released")
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        @Suppress("UNCHECKED_CAST")
                        (EnableUnpluggedTileContinuation(tile, null) as suspend CoroutineScope.() -> Any?)(this)
                    }
                }
}
