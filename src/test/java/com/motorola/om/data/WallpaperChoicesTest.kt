package com.motorola.om.data

import android.app.Application
import app.repository.HomeScreenDataSource
import app.repository.PageRepository
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.PlaceholderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import spaces.home.SpaceRepositoryPort
import wallpaper.Predefined

/** The wallpaper choices of a space with the starry-sky wallpaper: placeholder first, that wallpaper selected, each with its art and name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperChoicesTest {

    @Test
    fun predefinedWallpaperOfTheSpaceIsSelected() {
        val context = RuntimeEnvironment.getApplication()
        val items = PageRepository(SpaceRepositoryPort(HomeScreenDataSource()))
            .getWallpapers(Predefined("com.motorola.om/spaces_starry_sky_wallpaper"))
        assertEquals(PlaceholderItem, items.first())
        val selected = items.filter { it.isSelected }.map { it as LocalWallpaperItem }
        assertEquals(listOf("com.motorola.om/spaces_starry_sky_wallpaper"), selected.map { it.image })
        items.filterIsInstance<LocalWallpaperItem>().forEach {
            assertNotNull(context.getDrawable(it.drawableRes))
            assertNotNull(context.getString(it.nameRes))
        }
    }
}
