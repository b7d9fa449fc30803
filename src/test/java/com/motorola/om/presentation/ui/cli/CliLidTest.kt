package com.motorola.om.presentation.ui.cli

import com.motorola.om.saveSpace
import android.app.job.JobParameters
import com.motorola.om.waitFor
import com.motorola.om.testSpace
import android.app.job.JobScheduler
import android.content.Intent
import android.os.BatteryManager
import android.os.Binder
import android.provider.Settings
import com.motorola.om.AppStartTest
import com.motorola.om.presentation.router.OnBoardRouterActivity
import com.motorola.om.presentation.tile.OmTileServiceTest
import motorola.core_services.cli.CLIManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemProperties
import com.motorola.om.domain.usecase.SetSpaceStarted
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLog

/**
 * A flip device: the tile clicked with the lid closed shows "open to continue" and schedules the
 * lid job, opening the lid finishes that screen and runs the job; a running space's clock face
 * shows the battery and closes when the space stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class CliLidTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun lid(state: Int) {
        Settings.Global.putInt(app.contentResolver, "lid_state", state)
        app.sendBroadcast(Intent("com.motorola.hardware.action.ACTION_LID_STATE_CHANGE").putExtra("lid_state", state))
    }

    @Test
    fun closedLidAsksToOpenThenTheJobContinues() {
        ShadowSystemProperties.override(CLIManager.PROPERTY_CLI_SUPPORTED, "true")
        lid(0)
        val (_, tile) = OmTileServiceTest.bind()
        tile.onClick(Binder())
        waitFor("open to continue") { shadowOf(app).peekNextStartedActivity() != null }
        val flipIntent = shadowOf(app).nextStartedActivity
        assertEquals(1, flipIntent.getIntExtra("display_id", 0))
        val flip = Robolectric.buildActivity(FlipOpenToContinueActivity::class.java, flipIntent).setup().get()
        val scheduler = app.getSystemService(JobScheduler::class.java)!!
        waitFor("the lid job") { scheduler.getPendingJob(CliLauncherService.JOB_ID) != null }

        // Opening the lid finishes the screen, and the job (the app is not set up yet) opens the router.
        lid(1)
        waitFor("the finished screen") { flip.isFinishing }
        val job = scheduler.getPendingJob(CliLauncherService.JOB_ID)!!
        assertTrue(job.extras.getBoolean(CliLauncherService.KEY_OPEN_INTERFACE))
        val params = JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)
        assertTrue(Robolectric.buildService(CliLauncherService::class.java).create().get().onStartJob(params))
        waitFor("the router") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(OnBoardRouterActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    @Config(shadows = [AppStartTest.SpacesFeature::class])
    fun clockFaceShowsTheBatteryUntilDismissed() {
        ShadowSystemProperties.override(CLIManager.PROPERTY_CLI_SUPPORTED, "true")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))
        // A space starts (the dashboard's Start) once the app's start has initialized the space manager.
        waitFor("the space manager's start") { ShadowLog.getLogs().any { it.msg.startsWith("Initializing SpaceManager") } }
        val koin = GlobalContext.get()
        val id = saveSpace(testSpace("Focus", listOf("x.mail"), 30))
        runBlocking { koin.get<SetSpaceStarted>()(id) }
        // CliRunningNotifier shows the clock face on the cover screen.
        var faceIntent: Intent? = null
        waitFor("the clock face") {
            faceIntent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == "com.motorola.om.presentation.CLI_SPACE_RUNNING" }
            faceIntent != null
        }
        val face = Robolectric.buildActivity(CLISpaceClockfaceActivity::class.java, faceIntent).setup().get()
        assertEquals("42%", face.binding.batteryView?.text.toString())

        // The stop of the space (ShutdownTask on a cover-screen device) sends the dismissal.
        app.sendBroadcast(Intent(CLISpaceClockfaceActivity.ACTION_DISMISS_CLOCK_FACE).setPackage(app.packageName))
        waitFor("the dismissed clock face") { face.isFinishing }
    }
}
