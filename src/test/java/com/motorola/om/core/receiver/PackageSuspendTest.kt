/*
 * Three spaces are inserted through the app's SpaceListMapper, then removal intents go straight to
 * new AppRemoveMonitor instances and the test polls until the spaces reflect them. Suspend and
 * unsuspend are sent as app broadcasts, and the main looper is idled so the manifest receivers run
 * before the flags and preferences are checked.
 */
package com.motorola.om.core.receiver

import android.content.Context
import com.motorola.om.testSpace
import android.content.Intent
import android.net.Uri
import app.repository.SpaceListMapper
import app.space2.insertSpace
import com.motorola.om.AppStartTest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.motorola.om.manager.monitor.AppRemoveMonitor

/** The manifest's package receivers: removal cleans the spaces (an update's doesn't); suspend turns the app and the clock widget status off, unsuspend turns the app back on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class PackageSuspendTest {

    /**
     * The application starts Koin for each test, so stopping it here lets the next test's
     * application start it again.
     */
    @After
    fun tearDown() = GlobalContext.stopKoin()

    @Test
    fun aRemovedAppLeavesEverySpaceThatHeldIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val spaces = GlobalContext.get().get<SpaceListMapper>()
        fun space(name: String, apps: List<String>) = testSpace(name, apps, 45)
        // Room refuses queries on the main thread, so the inserts run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            listOf(space("Work", listOf("x.mail", "x.maps")), space("Trip", listOf("x.maps")), space("Read", listOf("x.books")))
                .forEach { spaces.spaceStore.insertSpace(spaces.toRepositoryModel(it)) }
        }

        // Delivered to the manifest's receiver as the system does (Robolectric's manifest filters drop the package scheme).
        // An update's removal (EXTRA_REPLACING) keeps the app in its spaces.
        val update = AppRemoveMonitor()
        update.onReceive(app, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:x.mail")).putExtra(Intent.EXTRA_REPLACING, true))
        // Joining the monitor's child jobs lets the update's handling finish before the full
        // removal arrives, so it cannot race with the later checks.
        update.scope.coroutineContext[Job]!!.children.forEach { it.join() }
        AppRemoveMonitor().onReceive(app, Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:x.maps")))
        val deadline = System.currentTimeMillis() + 5000
        withContext(Dispatchers.IO) {
            // The full removal is handled asynchronously, so this polls for up to five seconds
            // until no space still holds x.maps.
            while (spaces.getSpacesByAllowedApp("x.maps").isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
            val byName = listOf("x.mail", "x.books").flatMap { spaces.getSpacesByAllowedApp(it) }.associate { it.name to it.apps }
            // Work loses x.maps and keeps x.mail. Trip held only x.maps, so neither x.mail nor
            // x.books finds it. Read is untouched.
            assertEquals(mapOf("Work" to listOf("x.mail"), "Read" to listOf("x.books")), byName)
            assertEquals(emptyList<String>(), spaces.getSpacesByAllowedApp("x.maps").map { it.name })
        }
    }

    @Test
    fun suspendAndUnsuspendFlipTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("space_clock_widget_preferences", Context.MODE_PRIVATE)
        // commit writes synchronously, so the value is stored before the broadcast is sent.
        prefs.edit().putBoolean("space_clock_widget_status", true).commit()

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_SUSPENDED).setPackage(app.packageName))
        // Idling the main looper delivers the broadcast to the receiver before the assertions run.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(app.applicationInfo.enabled)
        // The default is true, so false here can only come from the receiver's write and not from
        // a missing key.
        assertEquals(false, prefs.getBoolean("space_clock_widget_status", true))

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_UNSUSPENDED).setPackage(app.packageName))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(app.applicationInfo.enabled)
        // The restore receiver leaves the widget status as the suspend left it.
        assertEquals(false, prefs.getBoolean("space_clock_widget_status", true))
    }
}
