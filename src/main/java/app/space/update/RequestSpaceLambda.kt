/*
 * Fetches one space for a view model: it logs the requested id at debug level, asks the update use
 * case's repository for that id, and publishes only a found space to spaceState.
 */
package app.space.update

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Coroutine body of [SpaceViewModel.loadSpace]: reads the space by id and posts it to spaceState.
 */
class RequestSpaceLambda(
    private val viewModel: SpaceViewModel,
    private val id: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tag = Logger.tag
        val isEnabled = Logger.isDebugEnabled
        // The message string is built only when debug logging is on.
        if (isEnabled) {
            val message = "Requesting space id=${id}"
            Log.d(tag, message)
        }
        // async followed at once by await runs the lookup in a child coroutine and suspends until
        // it returns, so nothing overlaps.
        val space: Space? = scope.async { viewModel.getSpaceUseCase.repository.getSpaceById(id) }.await()
        // A missing space leaves spaceState as it was instead of posting null.
        if (space != null) {
            viewModel.spaceState.postValue(space)
        }
    }
}
