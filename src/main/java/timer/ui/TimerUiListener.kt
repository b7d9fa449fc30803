package timer.ui

import com.motorola.om.domain.model.time.TimerWrapper

/**
 * Receives the outcome of the timer dialogs (TimerFragment, WakeDialogFragment).
 */
interface TimerUiListener {
    /** A time was chosen; zero means no time limit. */
    fun handleTimerUpdate(time: TimerWrapper)

    /** The dialog was left without choosing. */
    fun handleDismiss()
}
