package com.motorola.om.presentation.ui.createspace.personalize.model

import com.motorola.om.domain.model.Wallpaper
import wallpaper.MyPhotos
import wallpaper.Predefined

/**
 * One wallpaper choice: the add-photo placeholder, an image file (remote) or a bundled
 * wallpaper (local). wallpaper is what choosing the item applies to the space.
 */
sealed class WallpaperItem {
    abstract val isSelected: Boolean
    abstract val wallpaper: Wallpaper?
}

object PlaceholderItem : WallpaperItem() {
    override val isSelected: Boolean get() = false
    override val wallpaper: Wallpaper? get() = null
}

data class RemoteWallpaperItem(val image: String, override val isSelected: Boolean) : WallpaperItem() {
    override val wallpaper: Wallpaper get() = MyPhotos(image)
}

data class LocalWallpaperItem(val image: String, val drawableRes: Int, val nameRes: Int, override val isSelected: Boolean) : WallpaperItem() {
    override val wallpaper: Wallpaper get() = Predefined(image)
}
