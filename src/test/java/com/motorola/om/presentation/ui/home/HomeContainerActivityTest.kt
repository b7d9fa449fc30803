package com.motorola.om.presentation.ui.home

import com.motorola.om.saveSpace
import com.motorola.om.grantStartPermissions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.install
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.ui.editspace.EditSpaceActivity
import com.motorola.om.testSpace
import com.motorola.om.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spaces.home.SpaceStateSource

/**
 * The dashboard shows the predefined space as a card; Start on a space without apps asks for apps first.
 * Its list holds the spaces the wizard saves; a row shows its space on the card, and a start closes the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class HomeContainerActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheStoredSpaceAndAsksForAppsOnStart() {
        // A fresh install: the database's creation stores the predefined space, with no apps yet.
        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        waitFor("the space card") { activity.findViewById<View>(R.id.empty_layout_container)?.visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.hint_positive_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("no_apps_selected_dialog"))
    }

    @Test
    fun listsTheSavedSpacesAndClosesOnceOneStarts() {
        val app = RuntimeEnvironment.getApplication()
        // A device with the lid open, the onboarding seen and every permission the start asks for.
        Settings.Global.putInt(app.contentResolver, "lid_state", 1)
        GlobalContext.get().get<SpaceStateSource>()()
        grantStartPermissions()
        install("com.example.maps", "Maps")
        install("com.example.weights", "Weights")
        shadowOf(app.packageManager).setApplicationIcon("com.example.weights", ColorDrawable(Color.BLUE))

        // The app's start: the router leads to the dashboard, which lists the predefined space.
        val router = Robolectric.buildActivity(OnBoardRouterActivity::class.java, Intent(app, OnBoardRouterActivity::class.java)).setup().get()
        waitFor("the route") { router.isFinishing }
        val dashboard = Robolectric.buildActivity(HomeContainerActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        val activity = dashboard.get()
        // The page is built anew each time the dashboard starts, so its list is looked up each time.
        val rows = {
            val list = activity.findViewById<RecyclerView>(R.id.list_spaces_recycleView)
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
        }
        val names = { rows().map { it.findViewById<TextView>(R.id.title_text)!!.text.toString() } }
        waitFor("the predefined space's row") { names().size == 1 }

        // The wizard, opened over the dashboard, saves two spaces; back in front, the dashboard lists them.
        dashboard.pause().stop()
        saveSpace(testSpace("Study", listOf("com.example.maps"), 30))
        val gym = saveSpace(testSpace("Gym", listOf("com.example.weights"), 30))
        dashboard.restart().resume()
        waitFor("the saved spaces' rows") { names().size == 3 && names().containsAll(listOf("Study", "Gym")) }

        // A tap on Gym shows its card (its app's icon), whose Edit opens Gym's settings.
        rows()[names().indexOf("Gym")].performClick()
        waitFor("Gym's card") { activity.findViewById<View>(R.id.card_image_1)!!.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.hint_negative_button)!!.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(EditSpaceActivity::class.java.name, edit.component?.className)
        assertEquals(gym, edit.getLongExtra("id", -1))

        // Start starts Gym, and the dashboard closes.
        activity.findViewById<View>(R.id.hint_positive_button)!!.performClick()
        waitFor("the closed dashboard") { activity.isFinishing }
        assertEquals(gym, GlobalContext.get().get<GetCurrentSpace>()())
    }
}
