/*
 * Drives the allowed-apps screen under Robolectric with two installed apps, Maps and Mail, and
 * checks the list order, the search filter, the refusal of an empty selection and the result given
 * on confirm. Each action is followed by settle(), so the view model's results reach the
 * RecyclerView before its rows are read. The rows are read straight from the RecyclerView's
 * current children.
 */
package com.motorola.om.presentation.ui.allowedapps

import com.motorola.om.install
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.motorola.om.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.motorola.om.AppStartTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The allowed-apps screen lists the launchable apps, search narrows them, an empty selection is refused, save returns 10 with apps_list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class AllowedAppsActivityTest {

    @After
    fun tearDown() {
        stopKoin()
    }


    /** Runs the main looper until the view model's work on Dispatchers.Default has come back. */
    private fun settle() {
        // Twenty rounds of idling plus a 20 ms sleep give the background work about 400 ms to
        // finish. The loop never checks whether that work is done.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun searchNarrowsTheListAndSaveReturnsTheCheckedApps() {
        val app = RuntimeEnvironment.getApplication()
        install("com.example.maps", "Maps")
        install("com.example.mail", "Mail")
        // The app's own start (MotoOmApplication) provides the definitions.
        val controller = Robolectric.buildActivity(
            AllowedAppsActivity::class.java,
            Intent(app, AllowedAppsActivity::class.java)
        ).setup()
        val activity = controller.get()
        settle()
        val list = activity.findViewById<RecyclerView>(R.id.drawer_or_frame)!!
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.app_name)!!.text.toString() }
        // The expected order puts Mail before Maps, the reverse of the order they were installed
        // in.
        assertEquals(listOf("Mail", "Maps"), rows())

        // The query with a space keeps Maps but drops Mail, which has no p.
        activity.binding.searchField.setText("ma p")
        settle()
        assertEquals(listOf("Maps"), rows())

        // Checking Maps makes the selection valid; unchecking it again is refused with the toast.
        val mapsBox = list.getChildAt(0).findViewById<CheckBox>(R.id.app_checkbox)!!
        // With the filter applied, row 0 is the only row left, and that row is Maps.
        mapsBox.performClick()
        settle()
        assertTrue(activity.binding.confirmButton.isEnabled)
        // Unchecking Maps leaves nothing checked, so the confirm button turns off and the
        // missing-apps toast appears.
        mapsBox.performClick()
        settle()
        assertFalse(activity.binding.confirmButton.isEnabled)
        assertEquals(app.getString(R.string.missing_apps_message), ShadowToast.getTextOfLatestToast())
        // A third click leaves Maps checked again, so it is the one app in the saved result.
        mapsBox.performClick()
        settle()

        activity.binding.confirmButton.performClick()
        settle()
        val result = shadowOf(activity)
        // The screen's save result code is 10.
        assertEquals(10, result.resultCode)
        assertArrayEquals(arrayOf("com.example.maps"), result.resultIntent.getStringArrayExtra("apps_list"))
        assertTrue(activity.isFinishing)
    }
}
