/*
 * A TimePickerState that carries a single text string.
 */
package app.timer2

data class NewTextTime(val text: String) : TimePickerState()
