/*
 * Stores a space with one app, opens its edit screen by id, and drives two screens that the edit
 * screen starts for result: the allowed-apps list and the grid chooser. Each of these screens is
 * built from the intent the edit screen started and clicked through. Its result code and intent
 * are then handed back with receiveResult, as the system would return them. After each return the
 * test polls the stored space until the change has been written, and it checks the grid row's text
 * before and after.
 */
package com.motorola.om.presentation.ui.editspace

import com.motorola.om.install
import com.motorola.om.storeSpace
import com.motorola.om.storedSpace
import com.motorola.om.idleUntil
import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.database.model.SpaceEntity
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import com.motorola.om.presentation.ui.gridmanager.GridLayoutActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The edit screen of a stored space: its apps and its grid, changed on their own screens, are stored and shown. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class EditSpaceActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }


    @Test
    fun appsAndGridChangesAreStoredAndShown() {
        val app = RuntimeEnvironment.getApplication()
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        // storeSpace returns the id that the new space gets; the test sets no grid, so the 4 by 3
        // text expected below is the grid the space is stored with.
        val spaceId = storeSpace(SpaceEntity.getSpace("Work", listOf("com.example.maps")))
        // The edit screen finds the space through the id extra.
        val edit = Robolectric.buildActivity(EditSpaceActivity::class.java, Intent(app, EditSpaceActivity::class.java).putExtra("id", spaceId)).setup().get()
        val fragment = edit.supportFragmentManager.fragments.single() as EditSpaceFragment
        val gridText = fragment.binding.homeScreenGridItem.textView
        idleUntil("the stored grid") { gridText.text == app.getString(R.string.home_screen_grid_4_by_3) }

        // Manage apps: the space's app is checked; Mail is added.
        idleUntil("the apps card") { fragment.binding.editSpaceManageAppsContainer.root.hasOnClickListeners() }
        fragment.binding.editSpaceManageAppsContainer.root.performClick()
        val appsRequest = shadowOf(edit).nextStartedActivityForResult
        val apps = Robolectric.buildActivity(AllowedAppsActivity::class.java, appsRequest.intent).setup().get()
        val list = apps.findViewById<RecyclerView>(R.id.drawer_or_frame)!!
        // The row with the given label is looked up among the attached children; single() fails if
        // no row or more than one row carries it.
        fun row(label: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.app_name)?.text == label }
        idleUntil("the apps list") { list.childCount >= 2 }
        row("Mail").findViewById<CheckBox>(R.id.app_checkbox)!!.performClick()
        // Confirm is enabled only for a valid selection, so the test waits for that before
        // clicking it.
        idleUntil("a valid selection") { apps.binding.confirmButton.isEnabled }
        apps.binding.confirmButton.performClick()
        idleUntil("the apps result") { apps.isFinishing }
        // The apps screen's own result code and intent are passed back unchanged.
        shadowOf(edit).receiveResult(appsRequest.intent, shadowOf(apps).resultCode, shadowOf(apps).resultIntent)
        idleUntil("the apps stored") { storedSpace(spaceId)!!.allowedApps.toSet() == setOf("com.example.maps", "com.example.mail") }

        // Grid: the row opens the grid screen on the stored grid; 3 by 2 is applied.
        fragment.binding.homeScreenGridItem.root.performClick()
        val gridRequest = shadowOf(edit).nextStartedActivityForResult
        // The grid screen receives the stored grid value in the id extra.
        assertEquals("4_by_3", gridRequest.intent.getStringExtra("id"))
        val grid = Robolectric.buildActivity(GridLayoutActivity::class.java, gridRequest.intent).setup().get()
        val grids = grid.binding.recyclerView
        idleUntil("the grids") { grids.childCount == 2 }
        // Child 0 is the 3 by 2 option, as the selection check on the next line confirms.
        grids.getChildAt(0).performClick()
        idleUntil("3 by 2 selected") { grid.viewModel.grids.value!!.single { it.selected }.value == "3_by_2" }
        grid.binding.actionButton.performClick()
        idleUntil("the grid result") { grid.isFinishing }
        // The grid screen finishes with result code 11, and that code is passed on to the edit
        // screen as it is.
        assertEquals(11, shadowOf(grid).resultCode)
        shadowOf(edit).receiveResult(gridRequest.intent, shadowOf(grid).resultCode, shadowOf(grid).resultIntent)
        idleUntil("the grid stored") { storedSpace(spaceId)!!.launcherSettings.grid == "3_by_2" }
        idleUntil("the grid shown") { gridText.text == app.getString(R.string.home_screen_grid_3_by_2) }
    }
}
