/*
 * Wraps a possibly null character sequence as a TimerInput for TimerViewModel.onInput.
 */
package app.timer2

data class NewInput(val sequence: CharSequence?) : TimerInput()
