/*
 * Suspending wrapper that hands finishing a space to the service's static helper.
 */
package app.space

import com.motorola.om.manager.spacemanager.SpaceManagerService

class FinishSpaceTask(private val service: SpaceManagerService) {
    suspend fun run() {
        SpaceManagerService.finishSpace(service)
    }
}
