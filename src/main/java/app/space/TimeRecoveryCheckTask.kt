/*
 * Resumes an interrupted space and ends a space that shows unwanted behavior. If a space was
 * started and the display is active, recovery runs at once on the IO dispatcher. Otherwise a
 * display listener is registered so that recovery can wait. In every case, the manager is then
 * asked whether unwanted behavior was seen, and the space is stopped if it was.
 */
package app.space

import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeRecoveryCheckTask(
    private val wasStarted: Boolean,
    private val manager: SpaceManagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (wasStarted) {
            if (manager.displayMonitor.isActive) {
                val tag = Logger.tag
                if (Logger.isDebugEnabled) {
                    Log.d(tag, "Time already started before recovering it at: " +
                            manager.spaceStateHolder.flow.sharedPreferences.getLong("remaining_time", -1L) +
                            " in milliseconds")
                }
                // Recovery later switches to the main dispatcher to restart the space.
                withContext(Dispatchers.IO) {
                    RecoverSpaceTask(manager).run()
                }
            } else {
                // Recovery waits until the display reports its state
                manager.displayMonitor.addListeners(manager.displayStateListener)
            }
        }

        // Runs even when wasStarted is false or when recovery was only deferred to the listener.
        val shouldFinish = manager.checkForUnwantedBehavior()
        Log.i(Logger.tag, "unwantedBehavior: $shouldFinish")
        if (shouldFinish) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Space will be finished because of any unwanted behavior")
            }
            manager.spaceStoppedUC()
        }
    }
}
