package com.motorola.om.presentation.ui.home

import android.os.Looper
import android.view.View
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.waitFor
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The dashboard shows the predefined space as a card; Start on a space without apps asks for apps first. */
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
}
