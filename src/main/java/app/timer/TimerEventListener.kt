/*
 * Handles the timer picker's result and its dismissal for TimerActivity. A positive time goes to
 * executeTimerAction. A time of zero or less instead launches the no-time-limit dialog and removes
 * the task. In both cases a checkin event is logged off the main thread. On dismissal,
 * LastEventTracker.lastEvent decides between cancelling an add-time request and stopping the
 * space.
 */
package app.timer

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timer.TimerEvent
import timer.ui.TimerUiListener

class TimerEventListener(
    private val activity: TimerActivity,
    private val caller: TimerEvent
) : TimerUiListener {
    override fun handleTimerUpdate(time: TimerWrapper) {
        // Clearing lastEvent first means that a dismiss following a chosen time takes neither the
        // cancel branch nor the stop branch in handleDismiss.
        LastEventTracker.lastEvent = null
        // A time of zero or less means no time limit was chosen.
        val isNoTimeAvailable = time.millis <= 0L
        // This is seconds since boot, not wall-clock time; for example, 3,725,400 ms elapsed gives
        // 3725.
        val currentTimeMillis = SystemClock.elapsedRealtime() / 1000
        val caller = caller
        val activity = activity
        if (isNoTimeAvailable) {
            activity.timerEvent = null
            // The dialog job runs in its own Main-thread scope instead of lifecycleScope, so it is
            // not cancelled when finishAndRemoveTask destroys the activity.
            CoroutineScope(Dispatchers.Main).launch {
                ShowNoTimeLimitDialogJob(activity, caller).run()
            }
            activity.finishAndRemoveTask()
        } else {
            activity.executeTimerAction(caller, time)
        }
        val cleanTime = time.totalMinutes
        // timerDialogFactory is a lazy value that is cast to CheckinEventHandler here. The logging
        // then runs on Dispatchers.Default in a fresh scope that is not tied to the activity's
        // lifecycle.
        val eventHandler = activity.timerDialogFactory.value as CheckinEventHandler
        CoroutineScope(Dispatchers.Default).launch {
            eventHandler.logTimerLimitCheckinEvent(currentTimeMillis, cleanTime, isNoTimeAvailable)
        }
    }
    
    override fun handleDismiss() {
        val tag = Logger.tag
        val debugEnabled = Logger.isDebugEnabled
        if (debugEnabled) {
            Log.d(tag, "onDismiss")
        }
        val lastEventTag = Logger.tag
        if (debugEnabled) {
            logString(
                "last event: ",
                LastEventTracker.lastEvent,
                lastEventTag
            )
        }
        val lastEvent = LastEventTracker.lastEvent
        val activity = activity
        // Any other last event, including the null left by handleTimerUpdate, does nothing beyond
        // the debug logging.
        if (lastEvent == "com.motorola.om.presentation.ADD_TIME") {
            activity.screenTimeController.doAction(TimerAction.CancelAddTime)
            activity.finishAndRemoveTask()
        } else if (lastEvent == "com.motorola.om.presentation.SHOW_TIMER_SETUP") {
            // The stop runs without the 750 ms delay and in lifecycleScope, so it is cancelled if
            // the activity is destroyed before it runs.
            activity.lifecycleScope.launch {
                DispatchStopSpaceJob(false, activity).run()
            }
        }
    }
}
