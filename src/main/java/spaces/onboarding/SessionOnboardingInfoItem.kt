package spaces.onboarding

/**
 * One row of the session onboarding dialog: a text and its icon.
 */
data class SessionOnboardingInfoItem(val textResId: Int, val iconResId: Int)
