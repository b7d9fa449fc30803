/*
 * Keeps the session onboarding dialog's fixed rows in a view model, so the list is built once per
 * view model instance instead of on each bind.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.motorola.om.R
import spaces.onboarding.SessionOnboardingInfoItem

/**
 * View model of SessionOnboardingDialog: the rows it lists.
 */
class SessionOnboardingViewModel : ViewModel() {
    /**
     * Three rows in this order: apps, silence and timer, each pairing a string resource with its
     * icon.
     */
    val infoItems: List<SessionOnboardingInfoItem> = listOf(
        SessionOnboardingInfoItem(R.string.session_onboarding_apps, R.drawable.ic_session_apps),
        SessionOnboardingInfoItem(R.string.session_onboarding_silence, R.drawable.ic_session_silence),
        SessionOnboardingInfoItem(R.string.session_onboarding_timer, R.drawable.ic_session_timer),
    )
}
