package createspace

/**
 * Base of what the create-space screens receive from the wizard's view model. Not sealed, since
 * the view model's states (launcher.spaces.CreateSpaceState) live in another package.
 */
abstract class CreateSpaceEvent
