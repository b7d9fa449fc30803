/*
 * Collects the repository's spaces flow, maps each emission to Space objects, stores them on the
 * service and redraws the tile. TileLazyProvider kind 1 launches it in the service scope. The
 * suspend call returns only when the flow completes or that scope is cancelled.
 */
package app.tile

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.tile.OmTileService
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Keeps the service's space list in sync with the repository and refreshes the tile. */
class LoadTileServiceSpacesCoroutine(
    private val service: OmTileService,
) {

    suspend operator fun invoke() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) Log.d(tag, "loadSpaces")
        val repository = service.getSpaces.repository
        repository.spaceStore.spacesFlow
            .map { repository.toSpaces(it) }
            .onEach { spaces ->
                service.spaces = spaces
                // The list is assigned before updateTile so the redraw reads the new spaces.
                service.updateTile()
            }
            .collect()
    }

}
