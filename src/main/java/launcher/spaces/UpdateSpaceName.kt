package launcher.spaces


/**
 * Sets the name; a blank name emits NameRequired, any other NameAccepted.
 */
data class UpdateSpaceName(val name: String) : SpaceWizardAction()
