package app.timer

import com.motorola.om.presentation.ui.timer.TimerActivity

class AwaitTimerJob(private val activity: TimerActivity) {

    suspend fun run() {
        // Delegates entirely to handleSpaceExitAuth and keeps no state of its own.
        activity.handleSpaceExitAuth()
    }
}
