package homestate

import app.space4.SpacesEvent

/**
 * Asks the spaces page's view model for the preview of one space.
 */
data class LoadSpace(val spaceId: Long) : SpacesEvent()

/**
 * Asks for the preview of the default (preloaded) space.
 */
object LoadDefaultSpace : SpacesEvent()
