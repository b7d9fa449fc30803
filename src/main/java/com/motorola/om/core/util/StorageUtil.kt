/*
 * Defers work until primary storage is mounted: the block runs at once when it already is,
 * otherwise a volume callback is registered on the given executor.
 */
package com.motorola.om.core.util

import android.content.Context
import android.os.Environment.MEDIA_MOUNTED
import android.os.storage.StorageManager
import android.util.Log
import app.storage.VolumeMountWaiter
import com.motorola.om.core.log.Logger
import java.util.concurrent.Executor

object StorageUtil {
    /**
     * Runs the block once the primary storage volume is mounted, registering a volume callback
     * when it is not mounted yet.
     */
    fun waitForVolumeMounted(context: Context, executor: Executor, block: () -> Unit) {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
        // A missing StorageManager is treated like a mounted volume, so the block still runs
        // synchronously on the caller's thread.
        if (storageManager == null || storageManager.primaryStorageVolume.state == MEDIA_MOUNTED) {
            if (Logger.isDebugEnabled) Log.d(
                Logger.tag,
                "waitVolumeMountedAndInitialize, volume already available"
            )
            block.invoke()
            return
        }
        if (Logger.isDebugEnabled) Log.d(
            Logger.tag,
            "waitVolumeMountedAndInitialize, wait until volume has been mounted"
        )
        // The block is handed to VolumeMountWaiter with the storage manager, and this method
        // returns without running it.
        storageManager.registerStorageVolumeCallback(
            executor,
            VolumeMountWaiter(storageManager, block)
        )
    }
}
