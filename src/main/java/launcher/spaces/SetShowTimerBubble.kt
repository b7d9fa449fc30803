/*
 * Wizard action carrying the new show-timer-bubble value for SpaceViewModel.handleAction.
 */
package launcher.spaces

data class SetShowTimerBubble(val value: Boolean) : SpaceWizardAction()
