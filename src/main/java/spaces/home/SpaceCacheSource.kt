package spaces.home

import app.repository.SpaceListMapper

/**
 * Keeps the spaces' repository for the dashboard (HomeViewModel.querySource); no member of it is
 * called in the tree.
 */
class SpaceCacheSource(val repository: SpaceListMapper)
