package com.motorola.om.presentation.ui.home.spaces.permissions

import com.motorola.om.grantStartPermissions
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.motorola.om.AppStartTest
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

/** Started as the dashboard starts it: rows read from the system, a tap opens the settings screen, all granted returns OK. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [33], shadows = [AppStartTest.MountedStorage::class])
class PermissionsActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsRowsRequestsAndReturnsOk() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own start (MotoOmApplication) provides the definitions.
        val controller = Robolectric.buildActivity(PermissionsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.binding.permissionList
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Nothing granted and no default home: notification, DND and launcher rows.
        assertEquals(3, list.adapter!!.itemCount)
        assertFalse(activity.binding.continueButton.isEnabled)

        // The launcher row opens the system's home settings.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("android.settings.HOME_SETTINGS", shadowOf(activity).nextStartedActivityForResult.intent.action)

        // Grant everything through the shadows, then come back to the screen.
        grantStartPermissions()
        controller.pause().resume()
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(activity.binding.continueButton.isEnabled)

        activity.binding.continueButton.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
