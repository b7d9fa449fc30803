/*
 * Coroutine body that collects the controller's stateJob flow into a FlowDispatcher built with the
 * activity and 11. It suspends until the flow ends or the coroutine is cancelled.
 */
package app.timer

import app.dispatch.FlowDispatcher
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope

class ObserveTimerStateJob(private val activity: TimerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        activity.screenTimeController.stateJob.collect(FlowDispatcher(activity, 11))
    }
}
