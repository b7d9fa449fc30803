package app.space4

/**
 * Base of the states the spaces page's view model publishes on uiState: SpacePreviewState,
 * homestate.ApplicationMode and homestate.HomeStates.
 */
abstract class HomeScreenState
