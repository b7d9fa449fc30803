/*
 * Logs that a crash happened while the screen was off. It then runs RecoverSpaceTask for the
 * owning SpaceManagerState on Dispatchers.IO and suspends until the task returns.
 */
package app.space

import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecoverTimeCoroutine : suspend (CoroutineScope) -> Unit {

    val owner: SpaceManagerState

    constructor(owner: SpaceManagerState) {
        this.owner = owner
    }

    /**
     * Ignores the given scope and delegates to run, so an instance can be passed directly as a
     * coroutine block.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "displayListenerForRecovery:onDisplayStateChanged, Screen was off when spaces crashed, recovering the time.")
        }
        val task = RecoverSpaceTask(owner)
        // withContext switches to IO only for the task. The caller resumes on its own dispatcher
        // afterwards.
        withContext(Dispatchers.IO, task)
    }
}
