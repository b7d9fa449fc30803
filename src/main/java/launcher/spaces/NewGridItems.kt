/*
 * Wizard state carrying the grid options listed for the space.
 */
package launcher.spaces

import spaceitems.HomeScreenGridItem

data class NewGridItems(val list: List<HomeScreenGridItem>) : CreateSpaceState()
