package spaces.home

/**
 * Registered as a factory by app/space/di/UseCaseModule; nothing in the tree takes or reads it, so
 * it holds nothing.
 */
class SpaceSessionSource
