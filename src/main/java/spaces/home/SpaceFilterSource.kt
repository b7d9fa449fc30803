package spaces.home

/**
 * Registered as a single by app/space/di/UseCaseModule; nothing in the tree takes or reads it, so
 * it holds nothing.
 */
class SpaceFilterSource
