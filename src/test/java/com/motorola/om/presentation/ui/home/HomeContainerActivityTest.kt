package com.motorola.om.presentation.ui.home

import android.os.Looper
import android.view.View
import app.database.DatabaseHolder
import com.motorola.database.model.SpaceEntity
import com.motorola.om.AppStartTest
import com.motorola.om.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/** The dashboard shows the stored space as a card; Start on a space without apps asks for apps first. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class HomeContainerActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheStoredSpaceAndAsksForAppsOnStart() {
        // A predefined space with no apps, stored through the app's own database (Room refuses the main thread).
        val database = GlobalContext.get().get<DatabaseHolder>().database
        thread { database.spaceDao().insert(SpaceEntity.getSpace("Focus", emptyList())) }.join()

        val activity = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        fun card() = activity.findViewById<View>(R.id.empty_layout_container)
        while (card()?.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, card()?.visibility)

        activity.findViewById<View>(R.id.hint_positive_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("no_apps_selected_dialog"))
    }
}
