package app.space4

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class UpdateSpaceAppsAction(
    val apps: List<String>,
    val repository: ScreenEventSink,
    val spaceId: Long,
) {


    /**
     * Saves a copy of the space with the new app list, then reloads its preview. A missing id is
     * only logged.
     */
    suspend fun execute(scope: CoroutineScope) {
        val space: Space? =
            scope.async { repository.fetchSpace(spaceId) }.await()
        if (space == null) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Not found space for id = $spaceId")
            }
            return
        }
        val updatedSpace = space.copy(apps = apps)
        // join makes the save finish before the preview reloads.
        scope.async {
            saveSpace(repository, updatedSpace)
        }.join()
        SpacePreviewLoader(repository, spaceId).execute(scope)
    }
}
