package launcher.spaces

import com.bumptech.glide.d_2
import spaceitems.WallpaperItem

/**
 * Action whose item is applied through applyWallpaperItem in viewModelScope.
 */
data class UpdateWallpaper(val item: WallpaperItem) : d_2()
