/*
 * Removes a removed package from each space that allows it. The spaces are found through the
 * monitor's GetSpacesByAllowedApp mapper, logged in debug builds, and each one is saved with the
 * package filtered out of its app list.
 */
package spaces

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.usecase.GetSpacesByAllowedApp
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.manager.monitor.AppRemoveMonitor

class RemovePackageFromSpaces(private val monitor: AppRemoveMonitor, private val packageName: String) {

    suspend fun run() {
        val spaces = (monitor.getSpacesByAllowedApp.value as GetSpacesByAllowedApp).spaceListMapper.getSpacesByAllowedApp(packageName)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(
                tag,
                "Spaces there were using the removed package: $spaces"
            )
        }

        spaces.forEach {
            // Every occurrence of the package is filtered out, so duplicates go too, and a space
            // left with no apps is still saved.
            val apps = it.apps.filter { it != packageName }
            val newSpace = it.copy(apps = apps)
            // Spaces are saved one at a time in list order; if one update throws, the later spaces
            // stay unchanged.
            UpdateSpace.update(monitor.updateSpace.value as UpdateSpace, newSpace)
        }
    }
}
