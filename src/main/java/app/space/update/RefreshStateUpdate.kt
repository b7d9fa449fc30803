package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the show-badges switch of the notification screen (isShowBadgeAllowed, 1 or 0).
 */
class RefreshStateUpdate(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateShowBadge(viewModel, value)
    }
}
