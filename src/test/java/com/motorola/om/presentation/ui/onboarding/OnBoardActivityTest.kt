/*
 * Three Robolectric tests on the onboarding activity, each started by its ONBOARD action with the
 * lid marked open. The first sets the device feature, pages through the intro and checks that the
 * last Next starts the router, which then starts the dashboard action. The second leaves the
 * feature unset and expects a dialog whose positive button finishes the activity. The third checks
 * which callback each GenericSpaceDialog button runs, and the private waitFor polls the main
 * looper because pages and routes arrive from background threads.
 */
package com.motorola.om.presentation.ui.onboarding

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import app.dialog.GenericSpaceDialog
import app.dialog.GenericSpaceDialogProperties
import app.lifecycle.ViewModelInitializer
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.router.OnBoardRouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The intro pager pages on to its last page, whose button returns through the router, which then leads to the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class OnBoardActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun openLid() = Settings.Global.putInt(app.contentResolver, "lid_state", 1).let { }

    @After
    fun tearDown() = stopKoin()

    /** Runs the main looper until [done] holds (the pages and routes come back from background threads). */
    private fun waitFor(done: () -> Boolean) {
        // Polls for at most 10 seconds, and each 20 ms sleep gives background threads time to post
        // their work.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline ran out first, this assertion fails the test.
        assertTrue(done())
    }

    @Test
    fun lastPageReturnsThroughTheRouterToTheDashboard() {
        // This feature is set only here; the second test runs without it and gets the
        // unsupported-device dialog.
        shadowOf(app.packageManager).setSystemFeature("com.motorola.om", true)
        val activity = Robolectric.buildActivity(OnBoardActivity::class.java, Intent("com.motorola.om.presentation.ONBOARD")).setup().get()
        // The intro is expected to hold 4 pages.
        waitFor { activity.pagerAdapter.itemCount == 4 }
        val pager = activity.binding.onboardPagerSequence
        // the activity's own view model is the one its view-model index gives
        assertSame(activity.viewModel, ViewModelInitializer(activity, 5)())

        activity.binding.onBoardGetStartedButton.performClick()
        activity.binding.onBoardNextButton.performClick()
        activity.binding.onBoardNextButton.performClick()
        // Get Started and two Next clicks reach index 3, the last of the 4 pages.
        assertEquals(3, pager.currentItem)

        // On the last page Next starts the router instead of paging.
        activity.binding.onBoardNextButton.performClick()
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(OnBoardRouterActivity::class.java.name, back.component?.className)
        val router = Robolectric.buildActivity(OnBoardRouterActivity::class.java, back).setup().get()
        // The router finishes once it has chosen a route, and that route is read from its next
        // started activity.
        waitFor { router.isFinishing }
        assertEquals("com.motorola.om.presentation.SHOW_SPACES_DASHBOARD", shadowOf(router).nextStartedActivity.action)
    }

    @Test
    fun unsupportedDeviceGetsTheDialogThatClosesTheApp() {
        val activity = Robolectric.buildActivity(OnBoardActivity::class.java, Intent("com.motorola.om.presentation.ONBOARD")).setup().get()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.positive_button)!!.performClick()
        // The dialog's positive button finishes the onboarding activity.
        assertTrue(activity.isFinishing)
    }

    /** A button runs its own callback once; only a dismiss without a button runs the negative one. */
    @Test
    fun aDialogButtonRunsOnlyItsOwnCallback() {
        val activity = Robolectric.buildActivity(OnBoardActivity::class.java, Intent("com.motorola.om.presentation.ONBOARD")).setup().get()
        val calls = mutableListOf<String>()
        // Each call builds and shows a new dialog, so the three actions below each act on a fresh
        // one while calls gathers every callback.
        fun shown() = GenericSpaceDialog(GenericSpaceDialogProperties(activity, "title", "message", { calls += "positive" }, { calls += "negative" }))
            .also { it.show() }.dialog!!
        shown().findViewById<Button>(R.id.positive_button)!!.performClick()
        shown().findViewById<Button>(R.id.negative_button)!!.performClick()
        // A cancel without any button is expected to run the negative callback, and idling the
        // looper lets it run.
        shown().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("positive", "negative", "negative"), calls)
    }
}
