package app.onboarding.ui

import app.onboarding.data.OnBoardPage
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

    // The lid page comes first: position 0 is the empty-state page, whose background is this page's
    // backgroundRes. A null from the loader (spaces not supported) is published as null, which
    // shows the not-supported dialog.
    requestState.value = defaultPages?.let { onBoardPages + it }
}
