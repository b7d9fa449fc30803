/*
 * Converts between the Room entity and the repository model one field at a time. toSpaces runs
 * toSpace over a list, and toEntity goes the other way. Each wallpaper is rebuilt as the matching
 * subtype of the other package. A round trip keeps every mapped field but systemTheme, which
 * toEntity sets to 0.
 */
package mapper

import com.motorola.database.model.SpaceEntity
import com.motorola.repository.model.LauncherSettings
import com.motorola.repository.model.Space
import com.motorola.repository.model.Wallpaper

/**
 * Maps the rows of spaces_table to the repository's Space and back. The row's systemTheme has no
 * field in Space, so a mapped row always carries theme 0, as the predefined rows do.
 */
class SpaceMapper {

    /**
     * Most fields keep their names, but the entity's timeLimit becomes timer and allowedApps
     * becomes apps. The wallpaper when has no else branch, so it compiles only while MyPhotos and
     * Predefined are the only subtypes of the sealed Wallpaper. A new subtype has to be added here
     * and in toEntity.
     */
    fun toSpace(entity: SpaceEntity): Space = Space(
        id = entity.id,
        name = entity.name,
        timer = entity.timeLimit,
        apps = entity.allowedApps,
        requirePassword = entity.requirePassword,
        launcherSettings = LauncherSettings(
            grid = entity.launcherSettings.grid,
            wallpaper = when (val wallpaper = entity.launcherSettings.wallpaper) {
                is com.motorola.database.model.Wallpaper.MyPhotos -> Wallpaper.MyPhotos(wallpaper.filePath)
                is com.motorola.database.model.Wallpaper.Predefined -> Wallpaper.Predefined(wallpaper.value)
            },
            widget = entity.launcherSettings.widget,
        ),
        isPredefined = entity.isPredefined,
        showTimerBubble = entity.showTimerBubble,
        messagesConfig = entity.messagesConfig,
        callsConfig = entity.callsConfig,
        isRepeatCallerAllowed = entity.isRepeatCallerAllowed,
        isShowBadgeAllowed = entity.isShowBadgeAllowed,
        alarmsConfig = entity.alarmsConfig,
        calendarsConfig = entity.calendarsConfig,
        isAppsAllowedToPostNotification = entity.isAppsAllowedToPostNotification,
    )

    // Keeps the order of the rows, so a query sorted by name stays sorted.
    fun toSpaces(entities: List<SpaceEntity>): List<Space> = entities.map { toSpace(it) }

    /**
     * This is the inverse of toSpace: MyPhotos keeps its filePath and Predefined keeps its value.
     * systemTheme is set to 0 because Space holds no theme, so no entity built here carries any
     * other theme.
     */
    fun toEntity(space: Space): SpaceEntity = SpaceEntity(
        id = space.id,
        name = space.name,
        allowedApps = space.apps,
        timeLimit = space.timer,
        requirePassword = space.requirePassword,
        systemTheme = 0,
        launcherSettings = com.motorola.database.model.LauncherSettings(
            grid = space.launcherSettings.grid,
            wallpaper = when (val wallpaper = space.launcherSettings.wallpaper) {
                is Wallpaper.MyPhotos -> com.motorola.database.model.Wallpaper.MyPhotos(wallpaper.filePath)
                is Wallpaper.Predefined -> com.motorola.database.model.Wallpaper.Predefined(wallpaper.value)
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
