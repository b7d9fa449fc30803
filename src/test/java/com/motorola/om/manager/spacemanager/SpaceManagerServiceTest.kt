package com.motorola.om.manager.spacemanager

import com.motorola.om.saveSpace
import android.os.Looper
import android.app.Instrumentation
import com.motorola.om.waitFor
import com.motorola.om.testSpace
import android.app.NotificationManager
import android.content.Intent
import android.os.UserManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import timer.ui.WakeDialogFragment
import android.service.notification.ZenPolicy
import app.space.SpaceManagerState
import com.motorola.om.manager.monitor.DisplayMonitor
import com.motorola.om.MotoOmApplication
import java.time.Duration
import kotlinx.coroutines.cancel
import com.motorola.launcher3.settings.MotoSpaceSettingsProvider
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.presentation.authentication.AuthenticationActivity
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.domain.usecase.SetWasSpaceOnboardingSeen
import com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService
import com.motorola.om.presentation.ui.timer.TimerActivity
import com.motorola.om.presentation.ui.home.spaces.onboarding.ui.SessionOnboardingActivity
import com.motorola.om.manager.controller.ScreenTimeController
import app.timer.state.ResumedState
import com.motorola.om.manager.controller.model.TimerState
import org.robolectric.shadows.ShadowToast
import com.motorola.om.domain.usecase.SetSpaceStarted
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import space.ExitConfirmationDialog
import spaces.home.SpaceStateSource

/** Start a space: current_space set -> SpaceManagerState -> SpaceManagerService applies the space. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class, AppStartTest.SpacesFeature::class])
class SpaceManagerServiceTest {

    @After
    fun tearDown() = GlobalContext.stopKoin()

    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)!!
    private lateinit var launcher: MotoSpaceSettingsProvider

    /** The app's running space as the user starts it: a space with two apps created, then the dashboard's Start. */
    private fun startSpace(minutes: Int = 30): Pair<ServiceController<SpaceManagerService>, Long> = runBlocking {
        // the device: the app's privileged permissions and Do Not Disturb access
        shadowOf(app).grantPermissions("android.permission.MANAGE_USERS", "android.permission.WRITE_SECURE_SETTINGS", "com.motorola.permission.WRITE_SECURE_SETTINGS")
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        launcher = Robolectric.setupContentProvider(MotoSpaceSettingsProvider::class.java, MotoSpaceSettingsProvider.AUTHORITY)
        // the app's start has initialized the space manager (a current_space stored before that is a recovery)
        waitFor("the space manager's start") { ShadowLog.getLogs().any { it.msg.startsWith("Initializing SpaceManager") } }
        val koin = GlobalContext.get()
        koin.get<SpaceStateSource>()() // the user went through the app's onboarding

        // a space with two apps, saved as the create-space wizard saves it
        val id = saveSpace(testSpace("Focus", listOf("com.example.mail", "com.example.notes"), minutes))

        // the dashboard's Start
        koin.get<SetSpaceStarted>()(id)
        assertEquals(id, koin.get<GetCurrentSpace>()())
        val start = nextService(SpaceManagerService.ACTION_START_SPACE)
        assertEquals(id, start.getLongExtra("SPACE_ID", -1))
        val service = Robolectric.buildService(SpaceManagerService::class.java, start).create().startCommand(0, 1)
        waitFor("the launcher's space") { launcher.call("get_moto_space", null, null) != null }
        service to id
    }

    /** The next start of a service with this action (startService / startForegroundService), as the system would deliver it. */
    private fun nextService(action: String): Intent {
        var intent: Intent? = null
        waitFor(action) { intent = shadowOf(app).nextStartedService; intent?.action == action }
        return intent!!
    }

    @Test
    fun startAppliesTheSpaceThroughTheService() {
        startSpace()
        val home = launcher.call("get_moto_space", null, null)!!
        assertEquals(listOf("com.example.mail", "com.example.notes"), home.getStringArrayList("moto_space_apps"))
        assertEquals("4_by_3", home.getString("moto_space_grid"))
        assertEquals("com.motorola.om/spaces_starry_sky_wallpaper", home.getString("moto_space_wallpaper"))
        waitFor("moto_om_enabled") { Settings.Global.getInt(app.contentResolver, "moto_om_enabled", 0) == 1 }
        val rule = notificationManager.automaticZenRules.values.single()
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, rule.interruptionFilter)
        assertEquals(ZenPolicy.STATE_ALLOW, rule.zenPolicy!!.priorityCategoryAlarms)
        assertTrue(app.getSystemService(UserManager::class.java)!!.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS))
    }

    /** Stop a space: STOP_SPACE from the notification asks first; cancel keeps the space, exit undoes the start. */
    @Test
    fun stopFromTheNotificationAsksThenUndoesTheStart() {
        val (service, id) = startSpace()
        val timer = chooseSession(R.id.set_time_30)
        val stop = Intent("com.motorola.om.authenticationactivity.STOP_SPACE")
            .setPackage(app.packageName)
            .putExtra("com.motorola.om.manager.service.EXTRA_SOURCE", "NOTIFICATION")
        fun confirmation(): Pair<AuthenticationActivity, View> {
            val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, stop).setup().get()
            var dialog: ExitConfirmationDialog? = null
            waitFor("the exit confirmation") {
                dialog = activity.supportFragmentManager.findFragmentByTag("EXIT_CONFIRMATION_DIALOG") as ExitConfirmationDialog?
                dialog?.view != null
            }
            return activity to dialog!!.requireView()
        }

        val (cancelled, cancelView) = confirmation()
        cancelView.findViewById<View>(R.id.ab_cancel)!!.performClick()
        assertTrue(cancelled.isFinishing)
        assertEquals(id, GlobalContext.get().get<GetCurrentSpace>()())

        val (confirmed, exitView) = confirmation()
        exitView.findViewById<View>(R.id.ab_exit)!!.performClick()
        waitFor("the space stopped") { confirmed.isFinishing && GlobalContext.get().get<GetCurrentSpace>()() == -1L }
        val stopIntent = nextService(SpaceManagerService.ACTION_STOP_SPACE)
        service.withIntent(stopIntent).startCommand(0, 2)
        waitFor("the start undone") { Settings.Global.getInt(app.contentResolver, "moto_om_enabled", 1) == 0 }
        assertEquals(null, launcher.call("get_moto_space", null, null))
        assertTrue(notificationManager.automaticZenRules.isEmpty())
        assertFalse(app.getSystemService(UserManager::class.java)!!.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS))
        waitFor("the timer screens closed") { shadowOf(app).nextStartedActivity?.action == "com.motorola.om.presentation.STOP" }
        timerServiceEnds(timer)
    }

    /**
     * Session timer: SHOW_TIMER_SETUP's presets; 30 minutes are stored in the space and the service's
     * notification counts down. When the time runs out the time-up dialog shows, the space stops and the
     * notification goes with the timer service; the space's next start is not stopped by that time-up and asks again.
     */
    @Test
    fun timerSetupStoresTheChoiceAndTheServiceCountsDown() {
        val (service, id) = startSpace(minutes = 0)
        val timer = chooseSession(R.id.set_time_30)
        waitFor("30 minutes in the space") { runBlocking { GlobalContext.get().get<GetSpace>().repository.getSpaceById(id)?.timer } == 30 }
        assertEquals(30 * 60_000L, timer.intent.getLongExtra("com.motorola.om.manager.service.EXTRA_TIME", 0))
        val notification = shadowOf(notificationManager).getNotification(10000)
        assertEquals("ScreenTimerNotificationChannel", notification.channelId)
        assertTrue(notification.contentView != null)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
        val timeUp = dialogView(startedTimerActivity("com.motorola.om.presentation.TIME_UP"))
        assertEquals(app.getString(R.string.timer_dialog_title_1), timeUp.findViewById<TextView>(R.id.title)!!.text)
        waitFor("the space stopped") { GlobalContext.get().get<GetCurrentSpace>()() == -1L }
        service.withIntent(nextService(SpaceManagerService.ACTION_STOP_SPACE)).startCommand(0, 2)
        timerServiceEnds(timer)
        // the stop leaves the time-up dialog open (STOP would close it)
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == "com.motorola.om.presentation.STOP" })

        // the space's next start runs and asks for a new session's length: the time-up is not handed again to the
        // collectors of the new start, and the time over of the last session doesn't skip the question
        service.destroy()
        runBlocking { GlobalContext.get().get<SetSpaceStarted>()(id) }
        Robolectric.buildService(SpaceManagerService::class.java, nextService(SpaceManagerService.ACTION_START_SPACE)).create().startCommand(0, 1)
        val started = mutableListOf<String?>()
        waitFor("the next session's length question") { started += shadowOf(app).nextStartedActivity?.action; started.last() == "com.motorola.om.presentation.SHOW_TIMER_SETUP" }
        assertEquals(id, GlobalContext.get().get<GetCurrentSpace>()())
        assertFalse(started.contains("com.motorola.om.presentation.TIME_UP"))
    }

    /** The next TimerActivity that the app starts with [action] (by default the session-length question a new start asks). */
    private fun startedTimerActivity(action: String = "com.motorola.om.presentation.SHOW_TIMER_SETUP"): TimerActivity {
        var intent: Intent? = null
        waitFor(action) { intent = shadowOf(app).nextStartedActivity; intent?.action == action }
        return Robolectric.buildActivity(TimerActivity::class.java, intent).setup().get()
    }

    /** The session's length chosen in the question ([preset], the onboarding seen); ScreenTimeService started with it as the system would. */
    private fun chooseSession(preset: Int): ServiceController<ScreenTimeService> {
        GlobalContext.get().get<SetWasSpaceOnboardingSeen>()()
        val presets = dialogView(startedTimerActivity())
        presets.findViewById<View>(preset)!!.performClick()
        presets.findViewById<View>(R.id.set_time_ok)!!.performClick()
        return Robolectric.buildService(ScreenTimeService::class.java, nextService("com.motorola.om.manager.service.START_TIMER")).create().startCommand(0, 1)
    }

    /** The space's stop stops ScreenTimeService; once the system has destroyed it, its notification is gone. */
    private fun timerServiceEnds(timer: ServiceController<ScreenTimeService>) {
        waitFor("ScreenTimeService stopped") { shadowOf(app).nextStoppedService?.component?.className == ScreenTimeService::class.java.name }
        timer.destroy()
        assertEquals(null, shadowOf(notificationManager).getNotification(10000))
    }

    private fun timerActivity(action: String) =
        Robolectric.buildActivity(TimerActivity::class.java, Intent(action).setPackage(app.packageName)).setup().get()

    private fun dialogView(activity: TimerActivity, tag: String = "timer_setup_dialog"): View {
        var view: View? = null
        waitFor(tag) { view = activity.supportFragmentManager.findFragmentByTag(tag)?.view; view != null }
        return view!!
    }

    /**
     * ADD_TIME pauses the timer; leaving its choice shows the paused dialog with the time left, whose Add time asks
     * again; a custom time of 0 is refused, the chosen time is added; TIME_UP's button stops the space.
     */
    @Test
    fun addTimeRefusesZeroAddsTimeAndTimeUpStops() {
        startSpace()
        val koin = GlobalContext.get()
        koin.get<SetWasSpaceOnboardingSeen>()()
        val controller = koin.get<ScreenTimeController>()
        controller.doAction(com.motorola.om.manager.controller.model.TimerAction.Start(30 * 60_000L))

        dialogView(timerActivity("com.motorola.om.presentation.ADD_TIME")).findViewById<View>(R.id.set_time_cancel)!!.performClick()
        val pausedActivity = startedTimerActivity("com.motorola.om.presentation.PAUSED")
        val paused = dialogView(pausedActivity)
        assertEquals(app.getString(R.string.timer_dialog_title_3), paused.findViewById<TextView>(R.id.title)!!.text)
        val left = (controller.state.value as TimerState.Paused).remainingTime
        assertTrue(left > 29 * 60_000L)
        assertEquals(left, pausedActivity.intent.getLongExtra("com.motorola.om.presentation.TIME_MS", 0))
        paused.findViewById<View>(R.id.timer_primary_button)!!.performClick()

        val adding = startedTimerActivity("com.motorola.om.presentation.ADD_TIME")
        val presets = dialogView(adding)
        presets.findViewById<View>(R.id.set_time_custom)!!.performClick()
        val custom = dialogView(adding, "custom_timer_setup_dialog")
        waitFor("0 refused") { !custom.findViewById<View>(R.id.set_time_ok)!!.isEnabled }
        assertEquals(app.getString(R.string.invalid_time_message), ShadowToast.getTextOfLatestToast())
        // a fifth digit doesn't fit ##:## and is not taken
        val input = custom.findViewById<EditText>(R.id.time_text_input)!!
        input.setText("1234")
        input.setText("12345")
        assertEquals("12:34", (adding.supportFragmentManager.findFragmentByTag("custom_timer_setup_dialog") as WakeDialogFragment).viewModel.formatDisplay())
        custom.findViewById<View>(R.id.set_time_cancel)!!.performClick()
        presets.findViewById<View>(R.id.set_time_15)!!.performClick()
        presets.findViewById<View>(R.id.set_time_ok)!!.performClick()
        waitFor("15 minutes added") { (controller.state.value as? ResumedState)?.let { it.remainingTime > 44 * 60_000L } == true }

        val timeUp = timerActivity("com.motorola.om.presentation.TIME_UP")
        dialogView(timeUp).findViewById<View>(R.id.timer_primary_button)!!.performClick()
        waitFor("the space stopped") { timeUp.isFinishing && koin.get<GetCurrentSpace>()() == -1L }
        nextService(SpaceManagerService.ACTION_STOP_SPACE)
    }

    /** A start while the screen is off waits for the display; once it is on the start runs, and the wait ends. */
    @Test
    fun aStartWithTheScreenOffWaitsForTheDisplay() {
        waitFor("the space manager's start") { ShadowLog.getLogs().any { it.msg.startsWith("Initializing SpaceManager") } }
        val koin = GlobalContext.get()
        koin.get<SpaceStateSource>()()
        val id = saveSpace(testSpace("Focus", listOf("com.example.mail"), 30))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        runBlocking { koin.get<SetSpaceStarted>()(id) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.action == SpaceManagerService.ACTION_START_SPACE })
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        assertEquals(id, nextService(SpaceManagerService.ACTION_START_SPACE).getLongExtra("SPACE_ID", -1))
        assertFalse(koin.get<SpaceManagerState>().pendingDisplayListener in koin.get<DisplayMonitor>().listeners)
    }

    /** A timer screen that is already open reads a new request's time from that request. */
    @Test
    fun anOpenTimerScreenReadsTheNewRequest() {
        fun ending(ms: Long) = Intent("com.motorola.om.presentation.TIME_ENDING").setPackage(app.packageName).putExtra("com.motorola.om.presentation.TIME_MS", ms)
        val screen = Robolectric.buildActivity(TimerActivity::class.java, ending(60_000L)).setup()
        screen.newIntent(ending(30_000L))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("timer_setup_dialog")!!
        assertEquals(30_000L, dialog.requireArguments().getLong("remaining_time_key"))
    }

    /** A pause that comes before the start's countdown is made holds the time: no countdown is made to run on. */
    @Test
    fun aPauseRightAfterTheStartHoldsTheTime() {
        val controller = GlobalContext.get().get<ScreenTimeController>()
        controller.doAction(com.motorola.om.manager.controller.model.TimerAction.Start(60_000L))
        controller.doAction(com.motorola.om.manager.controller.model.TimerAction.Pause)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TimerState.Paused(60_000L), controller.state.value)
        assertEquals(null, controller.countDownTimer)
    }

    /** The first session's choice opens the session onboarding; its button marks it seen and starts the timer. */
    @Test
    fun firstSessionShowsTheOnboardingFirst() {
        val (_, id) = startSpace(minutes = 0)
        val presets = dialogView(startedTimerActivity())
        presets.findViewById<View>(R.id.set_time_60)!!.performClick()
        presets.findViewById<View>(R.id.set_time_ok)!!.performClick()
        var opened: Intent? = null
        waitFor("the session onboarding") { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == SessionOnboardingActivity::class.java.name }

        val onboarding = Robolectric.buildActivity(SessionOnboardingActivity::class.java, opened).setup().get()
        var button: View? = null
        waitFor("the onboarding dialog") { button = onboarding.supportFragmentManager.findFragmentByTag("session_onboarding_dialog")?.view?.findViewById(R.id.actionButton); button != null }
        button!!.performClick()
        waitFor("60 minutes in the space") { runBlocking { GlobalContext.get().get<GetSpace>().repository.getSpaceById(id)?.timer } == 60 }
        assertTrue(GlobalContext.get().get<com.motorola.om.domain.usecase.GetSpaceOnboardingIsAlreadySeen>().cacheHolder.cache.sharedPreferences.getBoolean("space_onboard_status", false))
        assertTrue(GlobalContext.get().get<ScreenTimeController>().state.value is app.timer.state.StartedState)
    }

    /**
     * Recovery: the process dies while a space runs; the next app start recovers it with the time left. The
     * stop of the recovered space gives back the assistant that the space's start cleared.
     */
    @Test
    fun restartWithCurrentSpaceSetRecoversTheSpace() {
        val assistant = "com.example.assistant/com.example.assistant.AssistantService"
        Settings.Secure.putString(app.contentResolver, "assistant", assistant)
        Settings.Secure.putString(app.contentResolver, "voice_interaction_service", assistant)
        val (service, id) = startSpace()
        val koin = GlobalContext.get()
        val timer = chooseSession(R.id.set_time_30)
        assertEquals("", Settings.Secure.getString(app.contentResolver, "assistant"))
        // the space runs for 25 seconds: the timer saves the time left every 10 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        // the process dies (its services and scopes with it) and the system starts the app again on the same data
        service.destroy()
        timer.destroy()
        koin.get<SpaceManagerState>().scope.cancel()
        GlobalContext.stopKoin()
        shadowOf(app).clearStartedServices()
        Instrumentation.newApplication(MotoOmApplication::class.java, app.baseContext).onCreate()

        val start = nextService(SpaceManagerService.ACTION_START_SPACE)
        assertTrue(start.getBooleanExtra("SPACE_RECOVERED", false))
        assertEquals(id, start.getLongExtra("SPACE_ID", -1))
        assertEquals((30 * 60_000L - 20_000L).toDouble(), start.getLongExtra("SPACE_TIME_MS", 0).toDouble(), 1_000.0)

        val recovered = Robolectric.buildService(SpaceManagerService::class.java, start).create().startCommand(0, 1)
        waitFor("the recovered timer") { GlobalContext.get().get<ScreenTimeController>().remainingMillis > 0L }
        runBlocking { GlobalContext.get().get<SetSpaceStopped>()() }
        recovered.withIntent(nextService(SpaceManagerService.ACTION_STOP_SPACE)).startCommand(0, 2)
        waitFor("the assistant given back") { Settings.Secure.getString(app.contentResolver, "assistant") == assistant }
        assertEquals(assistant, Settings.Secure.getString(app.contentResolver, "voice_interaction_service"))
    }
}
