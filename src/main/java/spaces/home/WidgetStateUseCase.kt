package spaces.home

/**
 * Handed to SpaceInfoReader, which keeps no reference to it; nothing reads a member of it.
 */
class WidgetStateUseCase
