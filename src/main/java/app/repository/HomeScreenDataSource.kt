package app.repository

import com.motorola.om.R
import com.motorola.repository.model.HomeScreenGrid
import com.motorola.repository.model.HomeScreenWallpaper

/**
 * The home-screen grids and wallpapers that come with the app. A grid's value (e.g. "3_by_2") and
 * a wallpaper's value ("com.motorola.om/" and its drawable's name) are what a space stores and the
 * launcher is given.
 */
class HomeScreenDataSource {

    /**
     * Each grid's picture is its icon.
     */
    fun getHomeScreenGrids(): List<HomeScreenGrid> = listOf(
        HomeScreenGrid(R.string.home_screen_grid_3_by_2, R.drawable.ic_grid_3_by_2, R.drawable.ic_grid_3_by_2, "3_by_2"),
        HomeScreenGrid(R.string.home_screen_grid_4_by_3, R.drawable.ic_grid_4_by_3, R.drawable.ic_grid_4_by_3, "4_by_3"),
    )

    fun getHomeScreenWallpapers(): List<HomeScreenWallpaper> = listOf(
        HomeScreenWallpaper(R.drawable.spaces_default_wallpaper, R.string.wallpaper_default, "com.motorola.om/spaces_default_wallpaper"),
        HomeScreenWallpaper(R.drawable.spaces_starry_sky_wallpaper, R.string.wallpaper_starry_sky, "com.motorola.om/spaces_starry_sky_wallpaper"),
    )
}
