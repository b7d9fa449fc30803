package launcher.spaces


/**
 * Sets the name; a blank name emits NameMissing, any other NameValid.
 */
data class UpdateSpaceName(val name: String) : SpaceWizardAction()
