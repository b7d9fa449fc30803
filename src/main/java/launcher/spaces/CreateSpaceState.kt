package launcher.spaces

import createspace.CreateSpaceEvent

/**
 * Base of the states SpaceViewModel puts in events.
 */
abstract class CreateSpaceState : CreateSpaceEvent()

/**
 * Nothing has happened yet.
 */
object Idle : CreateSpaceState()

/**
 * The name is blank; the name field shows its error look.
 */
object NameMissing : CreateSpaceState()

/**
 * The name is filled in; the name field drops its error look.
 */
object NameValid : CreateSpaceState()

/**
 * No app is chosen; the name page shows the missing-apps toast.
 */
object ShowSuccessToast : CreateSpaceState()

object NavigateToSpace : CreateSpaceState()

object NavigateToHome : CreateSpaceState()
