/*
 * A TimePickerState that carries one TimerWrapper value.
 */
package app.timer2

import com.motorola.om.domain.model.time.TimerWrapper

data class NewTimeWrapper(val time: TimerWrapper) : TimePickerState()
