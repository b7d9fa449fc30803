package spaces.onboarding

import com.motorola.om.presentation.ui.home.spaces.onboarding.ui.SessionOnboardingActivity

/**
 * Loads the current space and, if it exists, stores a copy with the given timer value.
 */
suspend fun SessionOnboardingActivity.updateSpaceTimer(timer: Int) {
    val spaceId = getCurrentSpace()
    val selectedSpace = getSpace.repository.getSpaceById(spaceId)
    // A missing space is skipped silently, so nothing is created or stored.
    if (selectedSpace != null) {
        val newSpace = selectedSpace.copy(timer = timer)
        updateSpace.repository.updateSpace(newSpace, false)
    }
}
