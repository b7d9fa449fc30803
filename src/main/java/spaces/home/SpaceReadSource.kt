package spaces.home

import app.repository.SpaceListMapper

/**
 * Gives the create-space wizard the spaces' data source: a new space is mapped with
 * dataSource.toRepositoryModel and inserted through dataSource.spaceStore.
 */
class SpaceReadSource(val dataSource: SpaceListMapper)
