/*
 * Wizard state carrying the wallpaper options listed for the space.
 */
package launcher.spaces

import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

data class NewWallpaperItems(val list: List<WallpaperItem>) : CreateSpaceState()
