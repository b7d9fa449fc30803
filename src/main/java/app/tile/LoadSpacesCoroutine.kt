package app.tile

import kotlinx.coroutines.Dispatchers
import android.util.Log
import app.space.db.MultiTypeHolder
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.flow.flowOn

class LoadSpacesCoroutine(
    val viewModel: SpacesViewModel
) {
    suspend fun run() {
        if (Logger.isDebugEnabled) Log.d(Logger.tag, "loadSpaces")
        val repository = viewModel.spacesUseCase.repository
        val spaces = repository.spaceStore.spacesFlow
        @Suppress("UNCHECKED_CAST")
        val action = SpaceListPoster(viewModel, null) as suspend (Any?) -> Any?
        // flowOn moves the upstream work to Dispatchers.IO, while action.run still runs in the caller's
        // context.
        MultiTypeHolder(7, spaces, repository)
            .flowOn(Dispatchers.IO)
            .collect { action(it) }
    }
}
