/*
 * Sets the timer value of the activity's current space and writes the updated space back through
 * the timer setup repository.
 */
package app.timer

import com.motorola.om.presentation.ui.timer.TimerActivity
import kotlinx.coroutines.CoroutineScope

class TimerSpaceUpdater(private val activity: TimerActivity, private val targetValue: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {
        val currentSpaceId =
            activity.getCurrentSpace.value.invoke()
        // If no space matches the current id, nothing is written.
        activity.getSpace.value.repository.getSpaceById(currentSpaceId)?.let {
            val updatedSpace =
                it.copy(timer = targetValue)
            activity.timerSetupRepository.value.repository.updateSpace(updatedSpace, false)
        }
    }
}
