package createspace

import launcher.spaces.SpaceWizardAction

/**
 * Sent by the grid-and-wallpaper page each time it lists the wallpapers. SpaceViewModel has no
 * branch for it, so it changes nothing there.
 */
object WallpapersDisplayed : SpaceWizardAction()
