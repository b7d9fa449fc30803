package app.repository

import com.motorola.om.domain.model.Wallpaper
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.PlaceholderItem
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import spaces.home.SpaceRepositoryPort
import wallpaper.MyPhotos
import wallpaper.Predefined

/**
 * The wallpaper choices the create-space wizard and the wallpaper screen list.
 */
class PageRepository(val repository: SpaceRepositoryPort) {

    /**
     * The add-photo placeholder first, then the user's photo when [selected] is one, then the
     * predefined wallpapers. The item matching [selected] is the selected one; the user's photo
     * always is.
     */
    fun getWallpapers(selected: Wallpaper): List<WallpaperItem> {
        val items = ArrayList<WallpaperItem>()
        items.add(PlaceholderItem)
        if (selected is MyPhotos) {
            items.add(RemoteWallpaperItem(image = selected.filePath, isSelected = true))
        }
        for (wallpaper in repository.getHomeScreenWallpapers()) {
            items.add(
                LocalWallpaperItem(
                    image = wallpaper.value,
                    // An entry without a picture still lists, with no image.
                    drawableRes = wallpaper.resId ?: 0,
                    nameRes = wallpaper.nameRes,
                    isSelected = selected is Predefined && selected.value == wallpaper.value,
                )
            )
        }
        return items
    }
}
