package spaces.onboarding

/**
 * What a dialog hands back on its confirm button: the object to notify and the value it was
 * opened with (the space id for ConfirmDialogFragment, the chosen minutes for
 * SessionOnboardingDialog).
 */
class DialogCallback(val listener: Any, val value: Any)
