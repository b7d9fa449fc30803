/*
 * Wizard action that applies the chosen home-screen grid to the space.
 */
package launcher.spaces

import spaceitems.HomeScreenGridItem

data class NewHomeScreenGrid(val item: HomeScreenGridItem) : SpaceWizardAction()
