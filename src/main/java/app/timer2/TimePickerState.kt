package app.timer2

/**
 * Base of the values TimerViewModel.state carries to WakeDialogFragment: the phase
 * (TimerPhaseState: paused at first, then running for a valid time or finished for none),
 * the time text (NewTextTime) and the confirmed time (NewTimeWrapper).
 */
abstract class TimePickerState
