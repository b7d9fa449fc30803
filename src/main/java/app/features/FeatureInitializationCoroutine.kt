/*
 * Starts common feature setup in a child coroutine and reads the spaces support state on the
 * Default dispatcher. It starts local feature setup only when that state is ONLY_OCCUPY. It then
 * completes the passed job, which marks the launching as done but does not wait for the launched
 * children to finish.
 */
package app.features

import android.util.Log
import com.motorola.om.MotoOmApplication
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.state.SpacesSupportState
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import spaces.home.SpaceLocalSource

internal suspend fun CoroutineScope.initializeFeatures(
    channel: CompletableJob,
    application: MotoOmApplication,
    spaceLocalSource: Lazy<SpaceLocalSource>
) {
    launch {
        application.initializeCommonFeatures()
    }

    val localSource = spaceLocalSource.value
    val supportState = withContext(Dispatchers.Default) { localSource.fetchSupportState() }
    if (supportState == SpacesSupportState.ONLY_OCCUPY) {
        launch {
            application.initializeLocalFeatures()
        }
    } else {
        Log.i(Logger.tag, "Remote and Occupy not supported")
    }

    // complete returns false when the job has already finished, so this debug line is written at
    // most once.
    if (channel.complete()) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Finishing feature initialization")
        }
    }
}
