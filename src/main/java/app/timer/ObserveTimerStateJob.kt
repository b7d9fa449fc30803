package app.timer

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.timer.TimerActivity

class ObserveTimerStateJob(private val activity: TimerActivity) {

    suspend fun run() {
        // Collects until the state flow completes or this coroutine is cancelled.
        activity.screenTimeController.stateJob.collect(FlowDispatcher(activity, 11))
    }
}
