package createspace

import launcher.spaces.CreateSpaceState

/**
 * Moves the wizard's pager to page (0 to 2).
 */
data class GoToPage(val page: Int) : CreateSpaceState()
