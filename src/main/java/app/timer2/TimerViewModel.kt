/*
 * Keeps a timer picker's typed digits, turns them into an hours:minutes display and a millisecond
 * TimerWrapper, and publishes picker state. onInput is the entry point: each input kind updates
 * display or state, and most launch coroutines in viewModelScope. formatDisplay reads display, and
 * toTimerWrapper builds on formatDisplay, so both reflect whatever display held last.
 */
package app.timer2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerViewModel(val timerWrapperFactory: TimerWrapperFactory) : ViewModel() {

    @JvmField
    val state = MutableStateFlow<TimePickerState>(TimerPhaseState.paused)
    var display = ""

    fun onInput(input: TimerInput) {
        when (input) {
            is NewInput -> {
                // A null sequence returns here, before either coroutine is launched.
                val sequence = input.sequence ?: return
                // New input is only taken while its digits, without leading zeros, fit in the 4 places of ##:##
                if (sequence.trimStart('0').length <= 4) {
                    // Leading zeros are kept: "000123" trims to "123", so it is accepted and later
                    // formats as 01:23. "12345" is rejected and the old display stays, yet both
                    // coroutines below still launch.
                    display = sequence.toString()
                }
                viewModelScope.launch(block = SetTimerLabel(this, null) as suspend CoroutineScope.() -> Unit)
                viewModelScope.launch(block = TimerStateCheck(this, null) as suspend CoroutineScope.() -> Unit)
            }

            TimerDefaultState.reset -> viewModelScope.launch(block = TimerWrapperUpdate(this, null) as suspend CoroutineScope.() -> Unit)
            TimerDefaultState.idle -> state.value = TimerPhaseState.paused
            is InitialValueState -> {
                val value = TimerWrapperFactory.fromMinutes(0)
                val text = buildString {
                    if (value.hours > 0) {
                        append(value.hours)
                    }
                    // Minutes are zero-padded only after an hour digit: 1 h 5 min gives "105"
                    // (01:05), and 0 h 5 min gives "5" (00:05).
                    if (value.minutes < 10 && value.hours > 0) append("0${value.minutes}")
                    else append(value.minutes)
                }
                display = text
                viewModelScope.launch(block = SetTimerLabel(this, null) as suspend CoroutineScope.() -> Unit)
                viewModelScope.launch(block = TimerStateCheck(this, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    fun formatDisplay(): String {
        val format = "##:##"
        val clean = display
        var iClean = clean.lastIndex
        val sb = StringBuilder()
        // Walks the mask right to left, taking display characters from the end and writing '0'
        // once they run out, so only the last four count. "123" gives 01:23 and "199" gives 01:99,
        // because minutes are never wrapped into hours.
        for (i in format.lastIndex downTo 0) {
            val c = format[i]
            if (c == '#') {
                sb.append(if (iClean >= 0) clean[iClean] else '0')
                iClean--
            } else {
                sb.append(c)
            }
        }
        sb.reverse()
        val (h, m) = sb.toString().split(':').map { it.toInt() }
        return "%02d:%02d".format(Locale.getDefault(), h, m)
    }

    companion object {

        @JvmStatic
        fun TimerViewModel.toTimerWrapper(): TimerWrapper {
            val (h, m) = formatDisplay().split(':').map { it.toInt() }
            if (h < 0 || m < 0) return TimerWrapperFactory.fromMillis(0L)
            return TimerWrapperFactory.fromMillis(TimeUnit.HOURS.toMillis(h.toLong()) + TimeUnit.MINUTES.toMillis(m.toLong()))
        }
    }

}
