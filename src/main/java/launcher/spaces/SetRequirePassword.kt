/*
 * Wizard action carrying the new require-password value for SpaceViewModel.handleAction.
 */
package launcher.spaces

data class SetRequirePassword(val value: Boolean) : SpaceWizardAction()
