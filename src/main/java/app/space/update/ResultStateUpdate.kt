package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the repeat-callers switch of the calls screen (isRepeatCallerAllowed, 1 or 0).
 */
class ResultStateUpdate(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateRepeatCaller(viewModel, value)
    }
}
