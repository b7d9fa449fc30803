/*
 * Counts down in one of two modes, fixed by the constructor and stored in kind. Kind 0 belongs to
 * a ClockWidgetController: it ticks once a minute and writes hours-and-minutes or minutes text to
 * the widget. Kind 1 belongs to a HomeViewModel: it runs 1.6 seconds with 100 ms ticks, does
 * nothing on its ticks, and only logs on finish.
 */
package app.dispatch

import android.os.CountDownTimer
import android.util.Log
import app.home.HomeViewModel
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class WidgetCountDownTimer : CountDownTimer {

    val kind: Int
    val owner: Any

    constructor(millis: Long, owner: ClockWidgetController) : super(millis, 60000L) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: HomeViewModel) : super(1600L, 100L) {
        this.kind = 1
        this.owner = owner
    }

    private fun adjustTick(l: Long) {}

    override fun onFinish() {
        when (kind) {
            0 -> {
                val clock = owner as ClockWidgetController
            }
            else -> {
                val h = owner as HomeViewModel
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "onFinish")
                }
            }
        }
    }

    override fun onTick(l: Long) {
        if (kind == 0) {
            // Worked example: l = 5,400,000 ms gives remaining = 5400 s. 5400 / 3600 = 1 hour and
            // 5400 % 3600 / 60 = 30 minutes, so the hour format gets (1, 30).
            val duration = l.toDuration(DurationUnit.MILLISECONDS)
            val remaining = duration.toLong(DurationUnit.SECONDS)
            val clock = owner as ClockWidgetController
            // Whole seconds are truncated, so 119 s reads as 1 minute. Below one minute, maxOf
            // lifts 0 to 1, and the widget never shows zero minutes while the timer runs.
            val formatted = if (remaining / ClockWidgetController.ONE_HOUR_SECONDS > 0) {
                clock.context.getString(
                    R.string.home_widget_countdown_desc_format_hour,
                    remaining / ClockWidgetController.ONE_HOUR_SECONDS,
                    remaining % ClockWidgetController.ONE_HOUR_SECONDS / ClockWidgetController.ONE_MINUTE_SECONDS
                )
            } else {
                clock.context.getString(
                    R.string.home_widget_countdown_desc_format_minute,
                    maxOf(remaining % ClockWidgetController.ONE_HOUR_SECONDS / ClockWidgetController.ONE_MINUTE_SECONDS, 1L)
                )
            }
            clock.updateWidget(formatted)
        }
    }
}
