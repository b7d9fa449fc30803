package app.onboarding.ui

import app.onboarding.model.OnBoardPage
import com.motorola.om.R

suspend fun LidStatusViewModel.loadPages() {

    val requestState = pagesLiveData

    val loader = this.loader

    val onboardPage: OnBoardPage =
        OnBoardPage(
            R.string.spaces_onboarding_foldable_lid_title, R.string.spaces_onboarding_foldable_lid_description, null,
            R.drawable.triforce_onboarding, false
        )
    val onBoardPages: List<OnBoardPage> = listOf(onboardPage)
    val defaultPages = loader.loadPages()

    // A null from the loader becomes an empty list, so the lid page is always published and always
    // comes last.
    requestState.value = (defaultPages ?: emptyList()) + onBoardPages
}
