/*
 * Loads a space by identifier, pauses the screen-time timer and passes the space, end time and
 * both flags to the service's static initializer.
 */
package app.space

import com.motorola.om.domain.model.Space
import com.motorola.om.manager.spacemanager.SpaceManagerService
import app.timer.state.TimerActionKind

class ApplySpaceTask(
    private val service: SpaceManagerService,
    private val startTime: Long,
    private val endTime: Long,
    private val isForced: Boolean,
    private val isTimed: Boolean
) {
    suspend fun run() {
        // The startTime value is the lookup key; if no space matches, nothing is paused or
        // initialized.
        val space: Space? = service.getSpace.value.repository.getSpaceById(startTime)
        if (space != null) {
            // The running timer is cancelled before the space is initialized.
            service.screenTimeController.value.doAction(TimerActionKind.PAUSE)
            SpaceManagerService.initializeSpace(service, space, endTime, isForced, isTimed)
        }
    }
}
