/*
 * Collects the timer controller's state flow into a FlowDispatcher bound to the service,
 * suspending until the flow ends.
 */
package app.space

import app.dispatch.FlowDispatcher
import com.motorola.om.manager.spacemanager.SpaceManagerService

class ObserveStateTask(private val service: SpaceManagerService) {
    suspend fun run() {
        service.screenTimeController.value.stateJob.collect(FlowDispatcher(service, 1))
    }
}
