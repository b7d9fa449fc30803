package spacemodel

import com.motorola.om.domain.model.Wallpaper

/**
 * The space the creation wizard is building; timer is in minutes and apps holds package names.
 */
data class SpaceModel(
    val name: String,
    val timer: Int,
    val apps: List<String>,
    val requirePassword: Boolean,
    val grid: String,
    val wallpaper: Wallpaper,
    val widget: String,
    val showTimerBubble: Boolean,
    val messagesConfig: Int,
    val callsConfig: Int,
    val repeatCallerAllowed: Int,
    val showBadgeAllowed: Int,
    val alarmsConfig: Int,
    val calendarsConfig: Int,
    val appsAllowedToPostNotification: Int,
)
