package com.motorola.om.presentation.router

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.motorola.om.AppStartTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The launcher icon's router sends a first run to the onboarding; the managed-device setup entry shows its own screen instead. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class OnBoardRouterActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun openLid() = Settings.Global.putInt(app.contentResolver, "lid_state", 1).let { }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun firstLaunchRoutesToTheOnboarding() {
        // Started as the onboarding and the tile start it (a launcher start would also count a check-in event,
        // which CheckinPreferences keeps in a process-wide instance that outlives the test).
        val router = Robolectric.buildActivity(OnBoardRouterActivity::class.java, Intent(app, OnBoardRouterActivity::class.java)).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!router.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val next = shadowOf(router).nextStartedActivity
        assertEquals("com.motorola.om.presentation.ONBOARD", next.action)
        assertEquals(app.packageName, next.`package`)
    }

    @Test
    fun setupEntryShowsTheRouterScreen() {
        val intent = Intent(app, OnBoardRouterActivity::class.java)
            .putExtra("com.google.android.apps.work.clouddpc.EXTRA_LAUNCHED_AS_SETUP_ACTION", true)
        val router = Robolectric.buildActivity(OnBoardRouterActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(router.viewBinding.continueButton.isShown)
        router.viewBinding.continueButton.performClick()
        assertFalse(router.isFinishing)
        assertNull(shadowOf(router).nextStartedActivity)
    }
}
