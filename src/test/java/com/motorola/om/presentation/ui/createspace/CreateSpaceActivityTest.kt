/*
 * Drives the create-space wizard end to end under Robolectric. Two packages are installed, the
 * dashboard's toolbar item starts the wizard, and the started intent is replayed into a new
 * CreateSpaceActivity. The wizard's three pages sit in a pager inside the single container
 * fragment of the navigation host, and the test reaches each page's binding through the pager
 * adapter's items. Every click is followed by idleUntil, because lists, page changes and the save
 * finish after the click returns. Last, the space stored under id 2 is read back and its fields
 * and the activity's OK result are checked.
 */
package com.motorola.om.presentation.ui.createspace

import com.motorola.om.install
import com.motorola.om.storedSpace
import android.app.Activity
import com.motorola.om.idleUntil
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.pager.SectionPagerAdapter
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.ui.home.HomeContainerActivity
import com.motorola.om.presentation.ui.createspace.fragment.ContainerCreateSpaceFragment
import com.motorola.om.presentation.ui.createspace.fragment.SpaceCreatedFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The wizard, opened from the dashboard's menu: an empty name is refused; name, two apps, a grid, a photo and the password setting are saved on Create. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class, AppStartTest.SpacesFeature::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateSpaceActivityTest {

    @After
    fun tearDown() {
        // Koin's global context outlives one test's application, so it is stopped here and the
        // next test's application start can set it up again.
        stopKoin()
    }



    @Test
    fun wizardRefusesAnEmptyNameAndSavesTheSpace() {
        val app = RuntimeEnvironment.getApplication()
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        // The dashboard's menu opens the wizard.
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val menu = home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
        // After setup() the item may not be visible yet, so the test polls for it before invoking
        // it through the menu.
        idleUntil("the dashboard menu") { menu.findItem(R.id.action_create_space)?.isVisible == true }
        menu.performIdentifierAction(R.id.action_create_space, 0)
        // nextStartedActivity is the intent the menu action sent, so the wizard gets exactly what
        // the dashboard started it with.
        val activity = Robolectric.buildActivity(CreateSpaceActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.create_space_nav_host) as NavHostFragment
        // single() also asserts that the host shows just one fragment, the pager's container, at
        // the start.
        val container = host.childFragmentManager.fragments.single() as ContainerCreateSpaceFragment
        @Suppress("UNCHECKED_CAST")
        val pages = (container.binding.viewPager.adapter as SectionPagerAdapter).items as Array<Fragment>
        // The name page and the style page are both called CreateSpaceFragment in different
        // packages, so both are written with full names.
        val namePage = pages[0] as app.space.ui.CreateSpaceFragment
        val pager = container.binding.viewPager

        // Page 1: Next with no name stays on the page and shows the error.
        container.binding.nextButton.performClick()
        idleUntil("the missing-name error") { namePage.binding.spaceNameLayout.isErrorEnabled }
        // Page 0 is still current, which shows that Next did not advance without a name.
        assertEquals(0, pager.currentItem)
        assertEquals(app.getString(R.string.missing_name_message), ShadowToast.getTextOfLatestToast())

        namePage.binding.spaceName.setText("Reading")
        val list = namePage.requireView().findViewById<RecyclerView>(R.id.drawer_or_frame)!!
        // Exactly two rows are expected, one for each package installed above.
        idleUntil("the two apps") { list.childCount == 2 }
        for (i in 0 until 2) list.getChildAt(i).findViewById<CheckBox>(R.id.app_checkbox)!!.performClick()
        // Next is pressed only once the view model's space holds both apps, so it sees the full
        // selection.
        idleUntil("the apps in the space") { container.viewModel.currentSpace.apps.size == 2 }
        container.binding.nextButton.performClick()
        idleUntil("page 2") { pager.currentItem == 1 }

        // Page 2: the 4 by 3 grid and a photo from the picker.
        val stylePage = pages[1] as app.ui.createspace.CreateSpaceFragment
        stylePage.binding.firstContainer.button.performClick()
        val grids = stylePage.binding.firstContainer.itemList
        // There are two grid options, and the one at index 1 is clicked; its value, 4_by_3, is
        // checked after the save.
        idleUntil("the grids") { grids.childCount == 2 }
        grids.getChildAt(1).findViewById<android.view.View>(R.id.grid_option_button)!!.performClick()
        stylePage.binding.secondContainer.button.performClick()
        val wallpapers = stylePage.binding.secondContainer.itemList
        idleUntil("the wallpapers") { wallpapers.childCount > 0 }
        // The first wallpaper item's action button opens the system picker, which the next lines
        // check and answer.
        wallpapers.getChildAt(0).findViewById<android.view.View>(R.id.btn_action)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "photo.png")
        // A 40 by 30 PNG is written to the cache so that a real file Uri can be returned as the
        // picked photo.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker's result is delivered to the wizard activity as if the picker had returned
        // this file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        container.binding.nextButton.performClick()
        idleUntil("page 3") { pager.currentItem == 2 }

        // Page 3: no password, then Create.
        pages[2].requireView().findViewById<CheckBox>(R.id.settings_checkbox)!!.performClick()
        container.binding.createButton.performClick()
        // The navigation host replaces the container with SpaceCreatedFragment once the space is
        // saved.
        idleUntil("the space-created page") { host.childFragmentManager.fragments.singleOrNull() is SpaceCreatedFragment }
        // The space the wizard saved, next after the predefined space (id 1).
        val space = storedSpace(2)!!
        assertEquals("Reading", space.name)
        assertEquals(setOf("com.example.maps", "com.example.mail"), space.allowedApps.toSet())
        assertEquals("4_by_3", space.launcherSettings.grid)
        assertFalse(space.requirePassword)
        // The test never sets a time limit, so 90 is what the wizard stores for a space left as it
        // was.
        assertEquals(90, space.timeLimit)
        val wallpaper = File((space.launcherSettings.wallpaper as com.motorola.database.model.Wallpaper.MyPhotos).filePath)
        // The photo must have been copied out of the cache into files/wallpaper; the path is the
        // failure message.
        assertTrue(wallpaper.path, wallpaper.isFile && wallpaper.parentFile == File(app.filesDir, "wallpaper"))

        val done = host.childFragmentManager.fragments.single() as SpaceCreatedFragment
        done.binding.bottomButton.performClick()
        // The bottom button finishes the wizard, which is then expected to report RESULT_OK.
        idleUntil("the result") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
