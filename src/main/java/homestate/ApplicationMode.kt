package homestate

import app.space4.HomeScreenState

/**
 * Whether the application is enabled (the force logout/login toggle), as stored by
 * SpacesAppStateRepository.
 */
data class ApplicationMode(val enabled: Boolean) : HomeScreenState()
