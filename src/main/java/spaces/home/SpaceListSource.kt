package spaces.home

import app.space2.AllowedAppsLoader
import app.space2.SpaceRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the stored spaces for the app list.
 */
class SpaceListSource(private val repository: SpaceRepository) {
    /**
     * The package names allowed in the space, read on the IO dispatcher; empty when the space is
     * missing or has none.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAllowedApps(spaceId: Long): List<String> =
        withContext(Dispatchers.IO, AllowedAppsLoader(repository, spaceId, null) as suspend CoroutineScope.() -> List<String>)
}
