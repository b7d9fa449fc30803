package launcher.spaces

import spaceitems.WallpaperItem

/**
 * Action whose item is applied through applyWallpaperItem in viewModelScope.
 */
data class UpdateWallpaper(val item: WallpaperItem) : SpaceWizardAction()
