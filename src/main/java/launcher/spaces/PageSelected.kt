package launcher.spaces

/**
 * The pager shows page index (0 to 2).
 */
data class PageSelected(val index: Int) : SpaceWizardAction()
