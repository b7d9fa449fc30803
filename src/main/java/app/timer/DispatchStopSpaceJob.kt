/*
 * Coroutine body that logs whether a delay was requested, waits if so, then runs the
 * SetSpaceStopped use case held in the activity's lazy setSpaceStopped property.
 */
package app.timer

import app.sidesheet.check.FunctionsKt.logBoolean
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DispatchStopSpaceJob(private val withDelay: Boolean, private val activity: TimerActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logBoolean(
                "dispatchStopSpace - with delay = ",
                tag,
                withDelay
            )
        }
        // When withDelay is true, the stop runs 750 ms later by suspending, not by blocking the
        // thread. If the coroutine is cancelled during the wait, the stop never runs.
        if (withDelay) delay(750L)
        (activity.setSpaceStopped.value as SetSpaceStopped).invoke()
    }
}
