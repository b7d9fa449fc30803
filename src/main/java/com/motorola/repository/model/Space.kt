/*
 * Describes one space: its apps, timer, password and launcher settings, plus integer notification
 * configs for messages, calls, alarms and calendars.
 */
package com.motorola.repository.model

data class Space(
    val id: Long,
    val name: String,
    val timer: Int,
    val apps: List<String>,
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
