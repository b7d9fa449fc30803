/*
 * Coroutine body that, when launched, only calls the activity's handleSpaceExitAuth and ignores
 * the scope argument.
 */
package app.timer

import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope

class AwaitTimerJob(private val activity: TimerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        activity.handleSpaceExitAuth()
    }
}
