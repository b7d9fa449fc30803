package launcher.spaces

import spaceitems.WallpaperItem

/**
 * updateWallpaperItems emits this only when some item is already selected.
 */
data class NewWallpaperItems(val list: List<WallpaperItem>) : CreateSpaceState()
