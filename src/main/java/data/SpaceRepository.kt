package data

import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import spaces.home.HomeScreenGridMapper

/**
 * The space data app/di2/ServiceDefinitions hands out (a new one per lookup): the default preloaded
 * space, the home-screen grids and the check-in handler the spaces report to. No member of it is
 * read in the tree. Not the Room-backed app.space2.SpaceRepository.
 */
class SpaceRepository(
    val defaultPreloadedSpace: GetDefaultPreloadedSpace,
    val homeScreenGridMapper: HomeScreenGridMapper,
    val checkinEventHandler: CheckinEventHandler,
)
