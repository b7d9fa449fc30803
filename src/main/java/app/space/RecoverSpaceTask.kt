/*
 * Restores the space that was active before a crash by loading the current space id and restarting
 * that space on the main dispatcher with the remaining time saved in shared preferences.
 */
package app.space

import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecoverSpaceTask(private val manager: SpaceManagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Log.i(Logger.tag, "Recovering time space after crash")
        val recoveredSpace = manager.getSpace.repository.getSpaceById(manager.getCurrentSpace())
        if (recoveredSpace != null) {
            // The value is -1 when no remaining time was saved, and it is passed on unchanged.
            val remainingTime = manager.spaceStateHolder.flow.sharedPreferences.getLong("remaining_time", -1L)
            withContext(Dispatchers.Main) {
                (SpaceStartCoroutine(manager, recoveredSpace, remainingTime, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }
        // Runs whether or not a space was found, undoing the listener that TimeRecoveryCheckTask
        // registers while the display is inactive.
        manager.displayMonitor.removeListeners(manager.displayStateListener)
    }
}
