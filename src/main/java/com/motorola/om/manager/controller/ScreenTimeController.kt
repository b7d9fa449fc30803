/*
 * Runs a countdown as a state machine: doAction maps each TimerAction onto the TimerState flow
 * (idle, started, resumed, paused, adding time, finished) and starts or stops a RemainingTimeTimer
 * on the main thread. remainingMillis holds the time left, which pause, resume and add-time read.
 * In parallel it tracks active time in the instrumentation repository: spaceInitialTime marks when
 * a session opened, and incrementActiveTime folds the elapsed span into totalActiveTime. Several
 * transitions set state from coroutines on Dispatchers.Main, so those states are dispatched rather
 * than set inline.
 */
package com.motorola.om.manager.controller

import android.os.CountDownTimer
import app.settings.RemainingTimeTimer
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.repository.InstrumentationDataRepository
import com.motorola.om.domain.usecase.SetRemainingTime
import com.motorola.om.manager.controller.model.TimerAction
import com.motorola.om.manager.controller.model.TimerState
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.timer.state.AddingTimeState
import app.timer.state.FinishedState
import app.timer.state.IdleTimerState
import app.timer.state.ResumedState
import app.timer.state.StartedState
import app.timer.state.TimerActionKind

class ScreenTimeController(
    @JvmField val setRemainingTime: SetRemainingTime,
    @JvmField val instrumentationRepository: InstrumentationDataRepository,
) {
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var remainingMillis = 0L
    private var countdownJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    @JvmField val state = MutableStateFlow<TimerState>(IdleTimerState.ACTIVE)
    /**
     * onEach returns a cold Flow, so setRemainingTime(remainingMillis) runs on each state emission
     * only while something collects stateJob.
     */
    val stateJob =
        state.asStateFlow().onEach {
            setRemainingTime(remainingMillis)
        }

    fun doAction(action: TimerAction) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "doAction, action=$action")
        }
        when (action) {
            is TimerAction.Start -> {
                startTimer(action.time)
                instrumentationRepository.spaceInitialTime = System.currentTimeMillis()
            }

            is TimerAction.AddTime -> {
                // A positive amount either starts a countdown or extends the current one; zero or
                // a negative amount cancels.
                if (action.time > 0L) {
                    // Idle or finished has no countdown to extend, so the amount becomes the whole
                    // duration: AddTime(300000) from FinishedState starts a five-minute countdown.
                    if (state.value == IdleTimerState.ACTIVE || state.value is FinishedState) {
                        startTimer(action.time)
                    } else {
                        // Otherwise the amount is added to what is left: 120000 ms left plus
                        // 300000 gives a 420000 ms countdown, and the state becomes Resumed.
                        val newTime = remainingMillis + action.time
                        startCountdown(newTime)
                        state.value = ResumedState(newTime)
                        // A session opens only if none is open, for example after PauseAndAddTime
                        // closed one through incrementActiveTime.
                        if (instrumentationRepository.spaceInitialTime == 0L) {
                            instrumentationRepository.spaceInitialTime = Calendar.getInstance().timeInMillis
                        }
                    }
                } else {
                    cancelTimer()
                }
            }

            TimerAction.Pause -> {
                // Only a running countdown can be paused. The check compares exact classes, so
                // subclasses of these states would not match.
                if (state.value::class in listOf(StartedState::class, ResumedState::class)) {
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "onPause Timer")
                    }
                    stopCountdown()
                    // Closing the active span and emitting Paused happen in one main-thread
                    // coroutine, so Paused carries remainingMillis as it stands when that
                    // coroutine runs.
                    scope.launch {
                        incrementActiveTime()
                        state.value = TimerState.Paused(remainingMillis)
                    }
                }
            }

            TimerAction.Resume -> {
                if (state.value is TimerState.Paused) {
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "resumeTimer")
                    }
                    // Resume builds a fresh countdown from the saved remainingMillis and opens a
                    // new active-time session.
                    startCountdown(remainingMillis)
                    state.value = ResumedState(remainingMillis)
                    instrumentationRepository.spaceInitialTime = Calendar.getInstance().timeInMillis
                }
            }

            // This kind cancels the same way as a non-positive AddTime.
            TimerActionKind.PAUSE -> {
                cancelTimer()
            }

            TimerAction.PauseAndAddTime -> {
                if (state.value::class in listOf(StartedState::class, ResumedState::class)) {
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "pauseAndAddTime")
                    }
                    stopCountdown()
                    scope.launch {
                        incrementActiveTime()
                        // Unlike Pause this goes to AddingTimeState, and CancelAddTime later
                        // returns from there to Paused with the same remainingMillis.
                        state.value = AddingTimeState()
                    }
                }
            }

            TimerAction.CancelAddTime -> {
                if (state.value is AddingTimeState) {
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "cancelAddingTime")
                    }
                    scope.launch {
                        state.value = TimerState.Paused(remainingMillis)
                    }
                }
            }

            // Only the state changes here; the countdown and any open session are left as they
            // are.
            TimerAction.NoTimeLimit -> {
                state.value = IdleTimerState.INACTIVE
            }

            TimerActionKind.RESET -> {
                // The cast throws ClassCastException unless the state is FinishedState. It runs
                // onTimerFinished again with the same byTimeout, which sets FinishedState anew.
                onTimerFinished((state.value as FinishedState).byTimeout)
            }

            // This shows AddingTimeState without stopping the countdown, unlike PauseAndAddTime.
            TimerActionKind.RESUME -> {
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "show timer")
                }
                scope.launch {
                    state.value = AddingTimeState()
                }
            }
        }
    }

    /**
     * From FinishedState a cancel only returns to idle active. Otherwise it stops the countdown
     * and finishes with byTimeout false.
     */
    private fun cancelTimer() {
        if (state.value is FinishedState) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "cancelTimer, Inactive")
            }
            state.value = IdleTimerState.ACTIVE
        } else {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "cancelTimer, cancel")
            }
            stopCountdown()
            onTimerFinished(false)
        }
    }

    private fun startTimer(time: Long) {
        if (time > 0L) {
            // A countdown that has already started keeps running, so a second Start with a new
            // time is ignored, while Resumed or Paused states are restarted.
            if (state.value !is StartedState) {
                remainingMillis = time
                startCountdown(remainingMillis)
                state.value = StartedState(remainingMillis)
            }
        } else {
            cancelTimer()
        }
    }

    /**
     * remainingMillis is zeroed and the session closed before FinishedState is emitted, so the
     * stateJob hook passes 0 to setRemainingTime.
     */
    fun onTimerFinished(byTimeout: Boolean) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "Timer finished. by timeout = $byTimeout")
        }
        scope.launch {
            remainingMillis = 0L
            incrementActiveTime()
            state.value = FinishedState(byTimeout)
        }
    }

    private fun startCountdown(time: Long) {
        // Stopping first keeps at most one countdown alive when starts come in quick succession.
        stopCountdown()
        // CountDownTimer posts to the looper of the thread that creates it, so it is built on
        // Main.
        // RemainingTimeTimer also saves the time left every ten seconds, for a recovery after the
        // process dies.
        countdownJob = scope.launch {
            countDownTimer =
                RemainingTimeTimer(time, this@ScreenTimeController).apply {
                    start()
                }
        }
    }

    /** Stops the countdown, also one that startCountdown has launched but not yet made. */
    private fun stopCountdown() {
        countdownJob?.cancel()
        countDownTimer?.cancel()
        // Clearing the reference means a repeated stopCountdown does nothing.
        countDownTimer = null
    }

    fun incrementActiveTime() {
        instrumentationRepository.run {
            // A zero spaceInitialTime means no session is open, so repeated calls add nothing. With
            // start 10000 and now 70000, 60000 ms is added and the session is closed.
            val start = spaceInitialTime
            if (start > 0L) {
                val now = Calendar.getInstance().timeInMillis
                val currentActiveTime = totalActiveTime
                val elapsedTime = now - start
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "incrementActiveTime, elapsedTime=$elapsedTime")
                }
                totalActiveTime = currentActiveTime + elapsedTime
                spaceInitialTime = 0L
            }
        }
    }
}
