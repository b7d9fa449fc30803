package createspace

import launcher.spaces.CreateSpaceState

/**
 * Makes the activity return RESULT_OK (FlowDispatcher branch 5), like NavigateToSpace. The save
 * itself emits OpenNextScreen, so the space-created page comes first.
 */
object SpaceCreated : CreateSpaceState()
