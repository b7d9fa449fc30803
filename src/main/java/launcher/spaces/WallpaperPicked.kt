package launcher.spaces

import com.motorola.om.domain.model.Wallpaper

/**
 * A wallpaper chosen on the grid-and-wallpaper page, e.g. a MyPhotos image from the picker.
 */
data class WallpaperPicked(val item: Wallpaper) : SpaceWizardAction()
