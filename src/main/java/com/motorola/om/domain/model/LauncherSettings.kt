/*
 * Groups an app list, grid, wallpaper and widget string under a space id.
 */
package com.motorola.om.domain.model

data class LauncherSettings(
    val spaceId: String,
    val apps: List<Application>,
    val grid: String,
    val wallpaper: Wallpaper,
    val widget: String,
)
