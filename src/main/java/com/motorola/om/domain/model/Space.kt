/*
 * Models a space with name, timer, apps, password requirement and launcher settings, plus
 * integer-coded settings for messages, calls, alarms, calendars and notifications.
 */
package com.motorola.om.domain.model

data class Space(
    val id: Long,
    val name: String,
    val timer: Int,
    val apps: List<Application>,
    val requirePassword: Boolean,
    val launcherSettings: LauncherSettings,
    val isPredefined: Boolean,
    val showTimerBubble: Boolean,
    val messagesConfig: Int,
    val callsConfig: Int,
    val isRepeatCallerAllowed: Int,
    val isShowBadgeAllowed: Int,
    val alarmsConfig: Int,
    val calendarsConfig: Int,
    val isAppsAllowedToPostNotification: Int,
)
