package com.motorola.om.core.receiver

import android.app.Application
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The manifest's suspend receivers: suspend turns the app and the clock widget status off, unsuspend turns the app back on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageSuspendTest {

    @Test
    fun suspendAndUnsuspendFlipTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("space_clock_widget_preferences", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("space_clock_widget_status", true).commit()

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_SUSPENDED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(app.applicationInfo.enabled)
        assertEquals(false, prefs.getBoolean("space_clock_widget_status", true))

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_UNSUSPENDED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(app.applicationInfo.enabled)
        // The restore receiver leaves the widget status as the suspend left it.
        assertEquals(false, prefs.getBoolean("space_clock_widget_status", true))
    }
}
