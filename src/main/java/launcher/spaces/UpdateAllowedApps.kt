package launcher.spaces


/**
 * Replaces the space's app list; an empty list emits Done.
 */
data class UpdateAllowedApps(val apps: List<String>) : SpaceWizardAction()
