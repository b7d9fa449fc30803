package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [SpaceViewModel.selectMode]: stores the messages option (messagesConfig).
 */
class SelectModeLambda(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateMessagesConfig(viewModel, value)
    }
}
