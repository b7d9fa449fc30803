package app.repository

import app.space2.SpaceRepository
import app.space2.getAllowedApps
import app.space2.getDefaultPreloadedSpace
import app.space2.getSpaceById
import app.space2.getSpacesByAllowedApp
import app.space2.updateSpace
import com.motorola.om.domain.model.LauncherSettings
import com.motorola.om.domain.model.Space
import wallpaper.MyPhotos
import wallpaper.Predefined

/**
 * The spaces as the domain sees them: reads and writes go to the space store, and each space is
 * mapped between the store's model and the domain's on the way. The use cases reach it through
 * their repository field.
 */
class SpaceListMapper(val spaceStore: SpaceRepository) {

    /**
     * An unknown id yields null.
     */
    suspend fun getSpaceById(id: Long): Space? =
        spaceStore.getSpaceById(id)?.let { toDomainModel(it) }

    /**
     * The predefined space with the lowest id, or null when there is none.
     */
    suspend fun getDefaultPreloadedSpace(): Space? =
        spaceStore.getDefaultPreloadedSpace()?.let { toDomainModel(it) }

    suspend fun getSpacesByAllowedApp(packageName: String): List<Space> =
        toSpaces(spaceStore.getSpacesByAllowedApp(packageName))

    /**
     * The package names allowed in the space; empty for an unknown id.
     */
    suspend fun getAllowedApps(spaceId: Long): List<String> = spaceStore.getAllowedApps(spaceId)

    /**
     * Writes every field of the space to its row, matched by id. Callers pass true from the
     * edit-space screens and false for the timer-only changes (timer screen, session onboarding);
     * the row is written the same way in both cases.
     */
    suspend fun updateSpace(space: Space, enabled: Boolean) {
        spaceStore.updateSpace(toRepositoryModel(space))
    }

    fun toSpaces(spaces: List<com.motorola.repository.model.Space>): List<Space> =
        spaces.map { toDomainModel(it) }

    /**
     * The launcher settings carry the space's id (as text) and its apps as well.
     */
    fun toDomainModel(space: com.motorola.repository.model.Space): Space = Space(
        id = space.id,
        name = space.name,
        timer = space.timer,
        apps = space.apps,
        requirePassword = space.requirePassword,
        launcherSettings = LauncherSettings(
            spaceId = space.id.toString(),
            apps = space.apps,
            grid = space.launcherSettings.grid,
            wallpaper = when (val wallpaper = space.launcherSettings.wallpaper) {
                is com.motorola.repository.model.Wallpaper.MyPhotos -> MyPhotos(wallpaper.filePath)
                is com.motorola.repository.model.Wallpaper.Predefined -> Predefined(wallpaper.value)
            },
            widget = space.launcherSettings.widget,
        ),
        isPredefined = space.isPredefined,
        showTimerBubble = space.showTimerBubble,
        messagesConfig = space.messagesConfig,
        callsConfig = space.callsConfig,
        isRepeatCallerAllowed = space.isRepeatCallerAllowed,
        isShowBadgeAllowed = space.isShowBadgeAllowed,
        alarmsConfig = space.alarmsConfig,
        calendarsConfig = space.calendarsConfig,
        isAppsAllowedToPostNotification = space.isAppsAllowedToPostNotification,
    )

    /**
     * The space's own apps are stored; the copy inside its launcher settings is not.
     */
    fun toRepositoryModel(space: Space): com.motorola.repository.model.Space =
        com.motorola.repository.model.Space(
            id = space.id,
            name = space.name,
            timer = space.timer,
            apps = space.apps,
            requirePassword = space.requirePassword,
            launcherSettings = com.motorola.repository.model.LauncherSettings(
                grid = space.launcherSettings.grid,
                // A wallpaper is either one of the user's photos or a predefined one.
                wallpaper = when (val wallpaper = space.launcherSettings.wallpaper) {
                    is MyPhotos -> com.motorola.repository.model.Wallpaper.MyPhotos(wallpaper.filePath)
                    else -> com.motorola.repository.model.Wallpaper.Predefined((wallpaper as Predefined).value)
                },
                widget = space.launcherSettings.widget,
            ),
            isPredefined = space.isPredefined,
            showTimerBubble = space.showTimerBubble,
            messagesConfig = space.messagesConfig,
            callsConfig = space.callsConfig,
            isRepeatCallerAllowed = space.isRepeatCallerAllowed,
            isShowBadgeAllowed = space.isShowBadgeAllowed,
            alarmsConfig = space.alarmsConfig,
            calendarsConfig = space.calendarsConfig,
            isAppsAllowedToPostNotification = space.isAppsAllowedToPostNotification,
        )
}
