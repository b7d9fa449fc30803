package space

import app.wallpaper.WallpaperItem

/**
 * Equality covers all four fields, including the contents of apps.
 */
data class SpacePreview(
    val id: Long,
    val wallpaperItem: WallpaperItem?,
    val apps: List<String>,
    val isRequirePassword: Boolean
)
