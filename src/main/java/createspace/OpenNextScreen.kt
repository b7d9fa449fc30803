package createspace

import launcher.spaces.CreateSpaceState

/**
 * Leaves the pager for the space-created screen (navigation action 2131361874).
 */
object OpenNextScreen : CreateSpaceState()
