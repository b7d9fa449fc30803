package launcher.spaces

/**
 * Base of the actions SpaceViewModel.handleAction takes.
 */
abstract class SpaceWizardAction
