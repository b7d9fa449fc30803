package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the events switch of the interruptions screen (calendarsConfig, 1 or 0).
 */
class ErrorStateUpdate(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateCalendars(viewModel, value)
    }
}
