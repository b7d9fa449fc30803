package createspace

import launcher.spaces.CreateSpaceState

/**
 * Emitted once the new space is in the database; the activity then returns RESULT_OK.
 */
object SpaceCreated : CreateSpaceState()
