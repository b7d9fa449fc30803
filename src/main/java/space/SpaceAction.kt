package space

/**
 * Request handed to HomeSpacesFragment through FragmentCallback kind 4.
 */
sealed class SpaceAction

/** Request served with the fragment's view model. */
object ModelAction : SpaceAction()

/** Request that needs neither the view model nor a context. */
object EmptyAction : SpaceAction()

/** Request served with the fragment's context. */
object ContextAction : SpaceAction()
