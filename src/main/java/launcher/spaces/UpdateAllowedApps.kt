package launcher.spaces


/**
 * Replaces the space's app list; an empty list emits ShowSuccessToast (the missing-apps toast).
 */
data class UpdateAllowedApps(val apps: List<String>) : SpaceWizardAction()
