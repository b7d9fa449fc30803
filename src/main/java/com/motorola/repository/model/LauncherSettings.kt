/*
 * Holds a space's launcher grid and widget as strings, plus its wallpaper choice.
 */
package com.motorola.repository.model

data class LauncherSettings(
    val grid: String,
    val wallpaper: Wallpaper,
    val widget: String,
)
