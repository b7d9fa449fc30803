/*
 * Runs a non-bindable Android service that shows a screen-time timer in a notification. On
 * creation it starts collecting the controller's timer state on a background coroutine and
 * registers a display listener; onDestroy undoes both. Start commands either build the
 * notification straight from intent extras or pass pause and resume actions to the controller.
 * Each post and the final cancel use notification id 10000, so those two calls must keep the same
 * id.
 */
package com.motorola.om.manager.provisioned.screentime.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.motorola.om.core.extensions.getNotificationManager
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.manager.monitor.DisplayMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.NotificationHelper
import org.koin.android.ext.android.get
import app.screentime.ScreenTimeDisplayListener
import app.screentime.TimerStateCollector
import app.state.InteractiveState
import app.timer.state.TimerActionKind

class ScreenTimeService : Service() {
    companion object {
        internal const val STATE_IDLE = 0
    }

    /**
     * Fetched from Koin on first access. The synchronized lazy lets callers on different threads
     * share one resolved instance.
     */
    @JvmField
    internal val notificationBuilder =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NotificationHelper>() }
    private val screenTimeController =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ScreenTimeController>() }

    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. The whole scope is
     * cancelled in onDestroy, which ends the state collection started in onCreate.
     */
    private val scope =
        CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Holds the last value passed to updateNotification. It is written even when the display is
     * inactive and nothing is posted.
     */
    @JvmField
    internal var hasNoTimeLimit = false

    private val displayMonitor =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<DisplayMonitor>() }

    /**
     * Created with this service when the field is initialized. The same instance goes to both
     * addListeners and removeListeners.
     */
    private val displayListener = ScreenTimeDisplayListener(this)

    /**
     * Rebuilds the timer notification and posts it only when the display is ready for use.
     */
    fun updateNotification(
        time: Long,
        isRunning: Boolean,
        hasNoTimeLimit: Boolean
    ) {
        val tag = Logger.tag
        val isDebug = Logger.isDebugEnabled
        if (isDebug) {
            Log.d(tag, "updateNotification, time:$time  isRunning: $isRunning")
        }
        this.hasNoTimeLimit = hasNoTimeLimit
        val state = InteractiveState(time, isRunning, hasNoTimeLimit)
        val notification = notificationBuilder.value.buildNotification(state)
        // When the display is not active, the built notification is dropped and any notification
        // already posted stays unchanged.
        val isDisplayReadyForUse = displayMonitor.value.isActive
        val readyTag = Logger.tag
        if (isDebug) {
            Log.d(readyTag, "updateNotification, isDisplayReadyForUse: $isDisplayReadyForUse")
        }
        if (isDisplayReadyForUse) {
            getNotificationManager().notify(
                10000,
                notification
            )
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onCreate")
        }
        super.onCreate()
        // The collector receives this service and runs on Dispatchers.Default until the scope is
        // cancelled.
        scope.launch { screenTimeController.value.stateJob.collect(TimerStateCollector(this@ScreenTimeService)) }
        //start listening the display state change when service starts
        displayMonitor.value.addListeners(displayListener)
    }

    override fun onDestroy() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onDestroy()")
        }
        // The listener is removed and the scope cancelled before id 10000 is cancelled, so neither
        // source of updates is still attached when the notification goes.
        displayMonitor.value.removeListeners(displayListener)
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
        getNotificationManager().cancel(10000)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onStartCommand action=${intent?.action}")
        }
        val action = intent?.action
        // A null intent, as Android delivers on a sticky restart, or an intent with no action is
        // ignored, and the service still asks to stay sticky.
        if (intent == null || action == null) return START_STICKY
        when (action) {
            "com.motorola.om.manager.service.START_TIMER" -> {
                // Missing extras default to 0 ms and no flag, and the timer is always reported as
                // running. For example, EXTRA_TIME 60000 with no flag gives
                // updateNotification(60000, true, false).
                val remainingTimeMillis: Long =
                    intent.getLongExtra("com.motorola.om.manager.service.EXTRA_TIME", 0L)
                val hasNoTimeLimit = intent.getBooleanExtra(
                    "com.motorola.om.manager.service.HAS_NO_TIME_LIMIT",
                    false
                )
                updateNotification(remainingTimeMillis, true, hasNoTimeLimit)
            }

            "com.motorola.om.manager.service.PAUSE_TIMER" -> screenTimeController.value.doAction(
                TimerAction.Pause
            )

            "com.motorola.om.manager.service.RESUME_TIMER" -> {
                screenTimeController.value.doAction(
                    TimerAction.Resume
                )
            }

            "com.motorola.om.manager.service.SHOW_DIALOG_TIMER" -> {
                // Sends TimerActionKind.RESUME to the controller, not a TimerAction value as the
                // two branches above do.
                screenTimeController.value.doAction(
                    TimerActionKind.RESUME
                )
            }
        }
        // Unrecognised actions fall through to here with no effect.
        return START_STICKY
    }
}
