/*
 * Reacts to StorageManager volume events, so the caller must register this object for them. Events
 * for other volumes, or for states other than mounted, are only logged.
 */
package app.storage

import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.util.Log
import com.motorola.om.core.log.Logger

/**
 * Waits for the primary volume to be mounted, then unregisters itself and runs the callback once.
 */
class VolumeMountWaiter(
    private val storageManager: StorageManager,
    private val mountCallback: () -> Unit
) : StorageManager.StorageVolumeCallback() {

    /**
     * Guards against a second run of the callback if events keep arriving before unregistering
     * takes effect.
     */
    private var mountHandled = false

    /**
     * Serializes events from different threads, so checking and setting mountHandled cannot
     * interleave.
     */
    @Synchronized
    override fun onStateChanged(volume: StorageVolume) {
        val tag = Logger.tag
        val debugEnabled = Logger.isDebugEnabled
        if (debugEnabled) {
            Log.d(tag, "waitVolumeMountedAndInitialize, onStateChanged, volume=${volume.mediaStoreVolumeName}, state=${volume.state}")
        }

        if (!mountHandled && volume.isPrimary && volume.state == Environment.MEDIA_MOUNTED) {
            val mountTag = Logger.tag
            if (debugEnabled) {
                Log.d(mountTag, "waitVolumeMountedAndInitialize, onVolumeMounted, volume=${volume.mediaStoreVolumeName}")
            }

            mountHandled = true
            storageManager.unregisterStorageVolumeCallback(this)
            // Runs while holding this object's lock, so a slow callback delays any other state
            // change delivered to this instance.
            mountCallback()
        }
    }
}
