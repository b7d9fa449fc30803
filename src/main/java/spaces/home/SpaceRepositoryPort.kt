package spaces.home

import app.repository.HomeScreenDataSource
import wallpaper.HomeScreenWallpaper

/**
 * The home-screen choices a space can take (grids and wallpapers) as the domain sees them. The
 * grids are mapped by HomeScreenGridMapper, which reads dataSource itself.
 */
class SpaceRepositoryPort(val dataSource: HomeScreenDataSource) {

    /**
     * The predefined wallpapers, in the data source's order.
     */
    fun getHomeScreenWallpapers(): List<HomeScreenWallpaper> =
        dataSource.getHomeScreenWallpapers().map {
            HomeScreenWallpaper(resId = it.resId, nameRes = it.nameRes, value = it.value)
        }
}
