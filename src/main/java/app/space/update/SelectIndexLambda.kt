package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of [SpaceViewModel.selectIndex]: stores the calls option (callsConfig).
 */
class SelectIndexLambda(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateCallsConfig(viewModel, value)
    }
}
