/*
 * Persists the view model's current space draft. It maps the draft into a domain space with its
 * launcher settings, converts that into the data source's repository model, and inserts it through
 * the space store on the IO dispatcher.
 */
package launcher.spaces

import app.space2.insertSpace
import com.motorola.om.domain.model.LauncherSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpaceViewModel.saveSpaceCoroutine() {
    // Read once, so edits to currentSpace made after this point don't reach this insert.
    val space = currentSpace
    val settings = LauncherSettings(
        spaceId = "",
        apps = space.apps,
        grid = space.grid,
        wallpaper = space.wallpaper,
        widget = space.widget,
    )
    // The new space is built with id 0L and not predefined. apps is copied into both the space and its
    // launcher settings.
    val domainSpace = com.motorola.om.domain.model.Space(
        id = 0L,
        name = space.name,
        timer = space.timer,
        apps = space.apps,
        requirePassword = space.requirePassword,
        launcherSettings = settings,
        isPredefined = false,
        showTimerBubble = space.showTimerBubble,
        messagesConfig = space.messagesConfig,
        callsConfig = space.callsConfig,
        isRepeatCallerAllowed = space.repeatCallerAllowed,
        isShowBadgeAllowed = space.showBadgeAllowed,
        alarmsConfig = space.alarmsConfig,
        calendarsConfig = space.calendarsConfig,
        isAppsAllowedToPostNotification = space.appsAllowedToPostNotification,
    )
    val dataSource = launcherSettings.dataSource
    val repositorySpace = dataSource.toRepositoryModel(domainSpace)
    val spaceStore = dataSource.spaceStore
    // Only the insert runs on IO; the mapping above runs on the caller's dispatcher.
    withContext(Dispatchers.IO) {
        spaceStore.insertSpace(repositorySpace)
    }
}
