package app.timer2

/**
 * Base of the inputs TimerViewModel.onInput takes: NewInput, TimerDefaultState and
 * InitialValueState.
 */
abstract class TimerInput
