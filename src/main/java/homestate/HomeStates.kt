package homestate

import app.space4.HomeScreenState

/**
 * Spaces page states that carry no data.
 */
object HomeStates {
    object DefaultMode : HomeScreenState()
    object SpacesUnavailable : HomeScreenState()
}
