/*
 * Pushes remaining-time text into every placed space clock home-screen widget. startCountdown
 * cancels and drops any running WidgetCountDownTimer, then starts a new one for a positive
 * duration, or writes the "no space is running" string at once. Each tick of that timer calls
 * updateWidget with the formatted time. start hands control to SpaceFlowCollector. The
 * countDownTimer field is the one piece of state, read and replaced only by startCountdown.
 */
package app.dispatch

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Log
import android.widget.RemoteViews
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.presentation.widget.SpaceClockWidget
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ClockWidgetController {

    val context: Context
    val screenTimeController: ScreenTimeController
    val scope: CoroutineScope
    var countDownTimer: WidgetCountDownTimer? = null

    constructor(context: Context, screenTimeController: ScreenTimeController) {
        this.context = context
        this.screenTimeController = screenTimeController
        this.scope = CoroutineScope(Dispatchers.Main)
    }

    companion object {
        const val IDLE = 0
        /**
         * Whole seconds in one hour, 3600. WidgetCountDownTimer divides by it when it formats the
         * remaining time.
         */
        val ONE_HOUR_SECONDS: Long = 1.toDuration(DurationUnit.HOURS).toLong(DurationUnit.SECONDS)
        /**
         * Whole seconds in one minute, 60.
         */
        val ONE_MINUTE_SECONDS: Long = 1.toDuration(DurationUnit.MINUTES).toLong(DurationUnit.SECONDS)

        fun startCountdown(millis: Long, controller: ClockWidgetController) {
            val timer = controller.countDownTimer
            // Cancels the old timer before a replacement starts, so two timers never tick into the
            // same widget text.
            timer?.cancel()
            controller.countDownTimer = null
            // Zero or negative durations start no timer. They show the default text instead.
            if (millis > 0) {
                val newTimer = WidgetCountDownTimer(millis, controller)
                controller.countDownTimer = newTimer
                newTimer.start()
            } else {
                val defaultText = controller.context.getString(R.string.home_tile_timer_no_space_is_running_desc)
                controller.updateWidget(defaultText)
            }
        }
    }

    /**
     * Follows the screen-time state and keeps the widget's remaining-time text current; it only
     * returns when the calling coroutine is cancelled.
     */
    suspend fun start() {
        SpaceFlowCollector(this).invoke()
    }

    /**
     * Sets only the message text view and applies it with partiallyUpdateAppWidget. The existing
     * widget layout and its other views are kept, not rebuilt.
     */
    fun updateWidget(text: String) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "updateWidget, text will be $text")
        }
        val manager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.space_clock_widget)
        // Collects the ids of all widgets of the SpaceClockWidget provider, so every placed
        // instance receives the same text.
        val widgetIds = manager.getAppWidgetIds(ComponentName(context, SpaceClockWidget::class.java))
        views.setTextViewText(R.id.widget_color_message, text)
        manager.partiallyUpdateAppWidget(widgetIds, views)
    }
}
