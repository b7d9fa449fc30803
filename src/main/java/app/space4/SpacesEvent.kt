package app.space4

/**
 * Base of the events the spaces screen sends to its view model's onEvent: StartSpace and
 * UpdateSpaceApps.
 */
abstract class SpacesEvent
