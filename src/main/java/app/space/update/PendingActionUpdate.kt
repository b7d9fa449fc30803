package app.space.update

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the apps-may-notify switch of the notification screen (isAppsAllowedToPostNotification, 1 or 0).
 */
class PendingActionUpdate(
    private val viewModel: SpaceViewModel,
    private val value: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SpaceFieldUpdateAppsNotification(viewModel, value)
    }
}
