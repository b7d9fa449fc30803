package app.timer2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.motorola.om.domain.model.time.TimerWrapper
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import concurrency.launchTask
import flow.StateFlows
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimerViewModel(val factory: TimerWrapperFactory) : ViewModel() {

    val state = StateFlows.create(TimerPhaseState.paused)
    var display = ""

    fun onInput(input: TimerInput) {
        when (input) {
            is NewInput -> {
                val sequence = input.sequence ?: return
                // New input is only taken while the current digits, without leading zeros, fit in 6 places
                if (display.trimStart('0').length <= 6) {
                    display = sequence.toString()
                }
                viewModelScope.launchTask(block = RefreshDisplay(this, null))
                viewModelScope.launchTask(block = NotifyStateChanged(this, null))
            }

            TimerDefaultState.reset -> viewModelScope.launchTask(block = StartCountdown(this, null))
            TimerDefaultState.idle -> state.setState(null, TimerPhaseState.paused)
            is InitialValueState -> {
                val value = TimerWrapperFactory.fromMinutes(0)
                val text = buildString {
                    if (value.hours > 0) {
                        append(value.hours)
                    }
                    if (value.minutes < 10 && value.hours > 0) append("0${value.minutes}")
                    else append(value.minutes)
                }
                display = text
                viewModelScope.launchTask(block = RefreshDisplay(this, null))
                viewModelScope.launchTask(block = NotifyStateChanged(this, null))
            }
        }
    }

    fun formatDisplay(): String {
        val format = "##:##"
        val clean = display
        var iClean = clean.lastIndex
        val sb = StringBuilder()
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
        val (h, m) = sb.toString().split(*charArrayOf()).map { it.toInt() }
        return "".format(Locale.getDefault(), h, m)
    }

    companion object {

        fun TimerViewModel.toTimerWrapper(): TimerWrapper {
            val (h, m) = formatDisplay().split(*charArrayOf()).map { it.toInt() }
            if (h < 0 || m < 0) return TimerWrapperFactory.fromMillis(0L)
            return TimerWrapperFactory.fromMillis(TimeUnit.HOURS.toMillis(h.toLong()) + TimeUnit.MINUTES.toMillis(m.toLong()))
        }
    }

}
