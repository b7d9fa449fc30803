package spaces.home

import app.repository.SpaceListMapper

/**
 * Reads the apps allowed in one space.
 */
class SpaceListSource(private val repository: SpaceListMapper) {
    /**
     * The package names stored for the space; empty when the id is unknown.
     */
    suspend fun getAllowedApps(spaceId: Long): List<String> = repository.getAllowedApps(spaceId)
}
