package app.space2

import com.motorola.repository.model.Space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The reads and the update run their Room query on the IO dispatcher.

/**
 * An unknown id yields null.
 */
@Suppress("UNCHECKED_CAST")
suspend fun SpaceRepository.getSpaceById(id: Long): Space? =
    withContext(Dispatchers.IO, SpaceByIdLoader(this, id, null) as suspend CoroutineScope.() -> Space?)

@Suppress("UNCHECKED_CAST")
suspend fun SpaceRepository.getDefaultPreloadedSpace(): Space? =
    withContext(Dispatchers.IO, PredefinedSpacesLoader(this, null) as suspend CoroutineScope.() -> Space?)

@Suppress("UNCHECKED_CAST")
suspend fun SpaceRepository.getSpacesByAllowedApp(packageName: String): List<Space> =
    withContext(Dispatchers.IO, SpacesByAppLoader(this, packageName, null) as suspend CoroutineScope.() -> List<Space>)

@Suppress("UNCHECKED_CAST")
suspend fun SpaceRepository.getAllowedApps(spaceId: Long): List<String> =
    withContext(Dispatchers.IO, AllowedAppsLoader(this, spaceId, null) as suspend CoroutineScope.() -> List<String>)

@Suppress("UNCHECKED_CAST")
suspend fun SpaceRepository.updateSpace(space: Space) {
    withContext(Dispatchers.IO, SpaceUpdater(this, space, null) as suspend CoroutineScope.() -> Any?)
}

/**
 * Runs on the caller's dispatcher; the callers insert from the IO dispatcher.
 */
suspend fun SpaceRepository.insertSpace(space: Space) {
    SpaceInsertion(this, space)()
}
