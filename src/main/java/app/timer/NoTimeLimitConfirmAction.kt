/*
 * Deferred callback that reports confirmation of the no-time-limit choice to the activity when
 * invoked, along with the stored caller code.
 */
package app.timer

import com.motorola.om.presentation.ui.timer.TimerActivity

class NoTimeLimitConfirmAction(
    private val activity: TimerActivity,
    private val caller: Int
) : () -> Unit {
    /**
     * Passes the caller code unchanged.
     */
    public open override fun invoke(): Unit {
        activity.onConfirmNoTimeLimit(caller)
    }
}
