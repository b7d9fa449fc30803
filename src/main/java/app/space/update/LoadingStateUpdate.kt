package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the alarms switch of the interruptions screen (alarmsConfig, 1 or 0).
 */
class LoadingStateUpdate(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateAlarms(viewModel, value)
    }
}
