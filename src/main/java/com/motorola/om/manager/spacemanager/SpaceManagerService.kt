package com.motorola.om.manager.spacemanager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import app.controller.SessionController
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import app.provider.DependencyLazy
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import app.space.ApplySpaceTask
import app.space.CurrentSpaceInitCoroutine
import app.space.FinishSpaceTask
import app.space.ObserveStateTask
import app.space.WeatherChangeObserver
import app.timer.state.FinishedState
import app.timer.state.TimerActionKind
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.core.weather.WeatherProvider
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.state.BlockerState
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetIsSpaceTimeOver
import com.motorola.om.domain.usecase.SetSpaceStartedSettings
import com.motorola.om.domain.usecase.SetSpaceStoppedSettings
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The foreground service that runs a space. ACTION_START_SPACE applies the space (launcher, Do Not
 * Disturb, app lock-down, status bar, system flag and timer); ACTION_STOP_SPACE undoes it and stops
 * the service.
 */
class SpaceManagerService : Service() {

    @JvmField
    val getCurrentSpaceState: Lazy<GetCurrentSpace> = lazy { DependencyLazy(this, 1)() as GetCurrentSpace }
    val getSpace: Lazy<GetSpace> = lazy { DependencyLazy(this, 2)() as GetSpace }
    val setSpaceStartedSettings: Lazy<SetSpaceStartedSettings> = lazy { DependencyLazy(this, 3)() as SetSpaceStartedSettings }
    val setSpaceStoppedSettings: Lazy<SetSpaceStoppedSettings> = lazy { DependencyLazy(this, 4)() as SetSpaceStoppedSettings }
    val checkinEventHandler: Lazy<CheckinEventHandler> = lazy { DependencyLazy(this, 5)() as CheckinEventHandler }
    val setIsSpaceTimeOver: Lazy<SetIsSpaceTimeOver> = lazy { DependencyLazy(this, 6)() as SetIsSpaceTimeOver }
    val launcherSettingsProvider: Lazy<LauncherSettingsProvider> = lazy { DependencyLazy(this, 10)() as LauncherSettingsProvider }
    internal val appsBlocker: Lazy<AppsBlocker> = lazy { DependencyLazy(this, 11)() as AppsBlocker }
    val sessionController: Lazy<SessionController> = lazy { DependencyLazy(this, 12)() as SessionController }
    val screenTimeController: Lazy<ScreenTimeController> = lazy { DependencyLazy(this, 14)() as ScreenTimeController }
    val dndController: Lazy<DndController> = lazy { DependencyLazy(this, 15)() as DndController }
    val interruptionFilterReceiver: Lazy<InterruptionFilterReceiver> = lazy { DependencyLazy(this, 16)() as InterruptionFilterReceiver }
    val componentsController: Lazy<ComponentsController> = lazy { DependencyLazy(this, 20)() as ComponentsController }

    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The id of the space this service runs, -1 when none. */
    @JvmField
    var currentSpaceId: Long = -1L

    private var receiverRegistered = false

    private val weatherChangeObserver = WeatherChangeObserver(this, Handler(Looper.getMainLooper()))

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, createNotification())
        scope.launch(block = CurrentSpaceInitCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Follows the timer for the service's lifetime: a start or no-limit state (re)starts
        // ScreenTimeService, a finish by timeout marks the space's time as over.
        scope.launch { ObserveStateTask(this@SpaceManagerService).run() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForegroundService requires startForeground for every start, not only the first.
        startForeground(NOTIFICATION_ID, createNotification())
        Log.i(Logger.tag, "onStartCommand, action=${intent?.action}")
        when (intent?.action) {
            ACTION_START_SPACE -> {
                val spaceId = intent.getLongExtra("SPACE_ID", -1L)
                val recovered = intent.getBooleanExtra("SPACE_RECOVERED", false)
                val timeMs = intent.getLongExtra("SPACE_TIME_MS", 0L)
                val isTimeOver = intent.getBooleanExtra("SPACE_IS_TIME_OVER", false)
                val task = ApplySpaceTask(this, spaceId, timeMs, recovered, isTimeOver)
                scope.launch { task.run() }
            }
            ACTION_STOP_SPACE -> {
                val task = FinishSpaceTask(this)
                scope.launch {
                    task.run()
                    stopForeground(STOP_FOREGROUND_REMOVE)
                    stopSelf()
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterSpaceReceivers()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Starts ScreenTimeService with the given time, or with no time limit.
     */
    fun startScreenTimeService(timeMs: Long, hasNoTimeLimit: Boolean) {
        val intent = Intent("com.motorola.om.manager.service.START_TIMER")
            .setClassName(this, "com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService")
            .putExtra("com.motorola.om.manager.service.EXTRA_TIME", timeMs)
            .putExtra("com.motorola.om.manager.service.HAS_NO_TIME_LIMIT", hasNoTimeLimit)
        startService(intent)
    }

    /**
     * TimerActivity's intent for [action], started from this service.
     */
    fun timerActivityIntent(action: String): Intent =
        Intent(action).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * Shows TimerActivity's dialog for [action] (PAUSED, TIME_UP) with the time left.
     */
    fun showTimerDialog(action: String, timeMs: Long) {
        startActivity(timerActivityIntent(action).putExtra("com.motorola.om.presentation.TIME_MS", timeMs))
    }

    private fun createNotification(): Notification {
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.space_manager_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.space_manager_notification_title))
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setOngoing(true)
            .build()
    }

    private fun registerSpaceReceivers() {
        if (!receiverRegistered) {
            registerReceiver(
                interruptionFilterReceiver.value,
                IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED),
                RECEIVER_EXPORTED
            )
            contentResolver.registerContentObserver(WeatherProvider.uri, true, weatherChangeObserver)
            receiverRegistered = true
        }
    }

    private fun unregisterSpaceReceivers() {
        if (receiverRegistered) {
            unregisterReceiver(interruptionFilterReceiver.value)
            contentResolver.unregisterContentObserver(weatherChangeObserver)
            receiverRegistered = false
        }
    }

    companion object {
        const val ACTION_START_SPACE = "com.motorola.om.action.ACTION_START_SPACE"
        const val ACTION_STOP_SPACE = "com.motorola.om.action.ACTION_STOP_SPACE"
        private const val CHANNEL_ID = "SpaceManagerNotificationChannel"
        private const val NOTIFICATION_ID = 10001

        /**
         * Applies [space]: the launcher home screen, the Do Not Disturb rule with the space's
         * policy, the app lock-down, the status bar mode and the system flag, then, unless a recovered
         * space's time is over, starts the timer with a recovered [timeMs] or asks for a new session's
         * length.
         */
        suspend fun initializeSpace(service: SpaceManagerService, space: Space, timeMs: Long, recovered: Boolean, isTimeOver: Boolean) {
            Log.i(Logger.tag, "initializeSpace, id=${space.id}, recovered=$recovered, timeMs=$timeMs, isTimeOver=$isTimeOver")
            service.currentSpaceId = space.id
            service.launcherSettingsProvider.value.applySettings(space.launcherSettings)
            val dndController = service.dndController.value
            dndController.runIfPolicyAccessGranted {
                dndController.ruleSettings.putAll(
                    hashMapOf(
                        "allow_calls" to DndController.mapConfigType(space.callsConfig),
                        "repeat_callers" to space.isRepeatCallerAllowed,
                        "allow_message" to DndController.mapConfigType(space.messagesConfig),
                        "show_badge" to space.isShowBadgeAllowed,
                        "alarm" to space.alarmsConfig,
                        "calendars" to space.calendarsConfig
                    )
                )
                dndController.muteNotifications(mute = true)
            }
            service.registerSpaceReceivers()
            service.appsBlocker.value.applyBlockState(BlockerState.BLOCK_APPS)
            service.sessionController.value.startSession()
            service.setSpaceStartedSettings.value()
            service.componentsController.value.start()
            // Only a recovered start honours a time that is over: the flag stays set after a time-up's stop, and a
            // new session asks for its length again.
            if (!isTimeOver || !recovered) {
                if (timeMs > 0L) {
                    service.screenTimeController.value.doAction(TimerAction.Start(timeMs))
                } else {
                    // A new session first asks for its length, the space's minutes preselected
                    // (TimerActivity); the choice starts the timer, and dismissing it stops the space.
                    service.startActivity(
                        service.timerActivityIntent("com.motorola.om.presentation.SHOW_TIMER_SETUP")
                            .putExtra("com.motorola.om.presentation.TIME", space.timer)
                    )
                }
            }
        }

        /**
         * Undoes what [initializeSpace] applied.
         */
        suspend fun finishSpace(service: SpaceManagerService) {
            Log.i(Logger.tag, "finishSpace, id=${service.currentSpaceId}")
            service.unregisterSpaceReceivers()
            if (service.currentSpaceId != -1L) {
                service.launcherSettingsProvider.value.removeSettings(service.currentSpaceId.toString())
                // TimerActivity closes a session-length question still open and resets the
                // widget's chronometer request for the next session. After a time-up it shows the
                // TIME_UP dialog instead, which STOP would close.
                if (service.screenTimeController.value.state.value != FinishedState(true)) {
                    service.startActivity(service.timerActivityIntent("com.motorola.om.presentation.STOP"))
                }
            }
            // The timer ends with the space: ScreenTimeService's onDestroy removes its notification,
            // and the timer's last state is not handed to the next space's collectors (a time-up
            // would stop that space at once).
            service.stopService(
                Intent().setClassName(service, "com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService")
            )
            service.screenTimeController.value.doAction(TimerActionKind.PAUSE)
            val dndController = service.dndController.value
            dndController.runIfPolicyAccessGranted { dndController.muteNotifications(mute = false) }
            service.appsBlocker.value.applyBlockState(BlockerState.UNBLOCK_APPS)
            service.sessionController.value.endSession()
            service.setSpaceStoppedSettings.value()
            service.componentsController.value.release()
            service.currentSpaceId = -1L
        }
    }
}
