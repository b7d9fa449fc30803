package app.onboarding.ui

import app.onboarding.data.OnBoardPage
import com.motorola.om.R
import com.motorola.om.domain.state.SpacesSupportState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spaces.home.SpaceLocalSource

/** Loads onboarding pages based on which spaces are allowed on the device. */
class OnBoardPagesLoader(private val repository: SpaceLocalSource) {
    /** Return the pages that should be shown to the user, or null when they are not supported. */
    suspend fun loadPages(): List<OnBoardPage>? {
        // The state is read on the default dispatcher, off the caller's thread.
        val spacesSupportState = withContext(Dispatchers.Default) { repository.fetchSupportState() }
        // Only ONLY_OCCUPY yields pages. Every other state returns null.
        return if (spacesSupportState === SpacesSupportState.ONLY_OCCUPY) {
            listOf(
                OnBoardPage(R.string.spaces_onboarding_new_spaces_title, R.string.spaces_onboarding_new_spaces_description, R.raw.trifold, null, true),
                OnBoardPage(R.string.spaces_onboarding_quick_access_space_title, R.string.spaces_onboarding_quick_access_space_description, R.raw.quickaccess, null, true),
                OnBoardPage(R.string.spaces_onboarding_z_fold_title, R.string.spaces_onboarding_z_fold_description, R.raw.traverse, null, true)
            )
        } else {
            null
        }
    }
}
