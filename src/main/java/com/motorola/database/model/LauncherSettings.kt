/*
 * Launcher grid, wallpaper and widget choice kept with each SpaceEntity.
 */
package com.motorola.database.model

data class LauncherSettings(
  val grid: String, val wallpaper: Wallpaper, val widget: String
)
