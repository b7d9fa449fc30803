/*
 * Room row for table spaces_table describing one space: its allowed apps, time limit, password and
 * theme settings, launcher settings, and notification rules stored as NotificationConfigType
 * indexes. getSpace builds a predefined space from only a name and an app list.
 */
package com.motorola.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.motorola.repository.model.NotificationConfigType

@Entity(tableName = "spaces_table")
data class SpaceEntity(
  @PrimaryKey(autoGenerate = true)
  val id: Long = 0,
  val name: String,
  val allowedApps: List<String>,
  val timeLimit: Int,
  val requirePassword: Boolean,
  val systemTheme: Int,
  val launcherSettings: LauncherSettings,
  val isPredefined: Boolean = false,
  val showTimerBubble: Boolean,
  val messagesConfig: Int = NotificationConfigType.PEOPLE_TYPE_NONE.index,
  val callsConfig: Int = NotificationConfigType.PEOPLE_TYPE_NONE.index,
  val isRepeatCallerAllowed: Int = NotificationConfigType.RULE_ON.index,
  val isShowBadgeAllowed: Int = NotificationConfigType.RULE_OFF.index,
  val alarmsConfig: Int = NotificationConfigType.RULE_OFF.index,
  val calendarsConfig: Int = NotificationConfigType.RULE_OFF.index,
  val isAppsAllowedToPostNotification: Int = NotificationConfigType.RULE_OFF.index,

  ) {
  companion object {
    /**
     * Returns a predefined space with timeLimit 15, password required, theme 0, no timer bubble
     * and default launcher settings. Its notification values equal the constructor defaults.
     */
    fun getSpace(
      name: String, allowedApps: List<String>
    ): SpaceEntity {

      val launcherSettingsDefault = LauncherSettings(
        grid = "4_by_3", wallpaper = Wallpaper.Predefined(
          "com.motorola.om/spaces_starry_sky_wallpaper"
        ), widget = "com.motorola.om/com.motorola.om.presentation.widget.SpaceClockWidget"
      )

      return SpaceEntity(
        name = name,
        allowedApps = allowedApps,
        timeLimit = 15,
        requirePassword = true,
        systemTheme = 0,
        launcherSettings = launcherSettingsDefault,
        isPredefined = true,
        showTimerBubble = false,
        messagesConfig = NotificationConfigType.PEOPLE_TYPE_NONE.index,
        callsConfig = NotificationConfigType.PEOPLE_TYPE_NONE.index,
        isRepeatCallerAllowed = NotificationConfigType.RULE_ON.index,
        isShowBadgeAllowed = NotificationConfigType.RULE_OFF.index,
        alarmsConfig = NotificationConfigType.RULE_OFF.index,
        calendarsConfig = NotificationConfigType.RULE_OFF.index,
        isAppsAllowedToPostNotification = NotificationConfigType.RULE_OFF.index
      )
    }
  }

}
