/*
 * Wizard action that applies a listed wallpaper item to the space.
 */
package launcher.spaces

import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

data class UpdateWallpaper(val item: WallpaperItem) : SpaceWizardAction()
