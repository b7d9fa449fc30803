/*
 * Holds a space's id, optional wallpaper, app list and whether a password is required.
 */
package space

import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

data class SpacePreview(
    val id: Long,
    val wallpaperItem: WallpaperItem?,
    val apps: List<Any>,
    val isRequirePassword: Boolean
)
