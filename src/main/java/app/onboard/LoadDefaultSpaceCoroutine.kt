/*
 * Suspending call that fetches the default preloaded space from the view model's repository.
 */
package app.onboard

class LoadDefaultSpaceCoroutine(
    val viewModel: OnBoardViewModel
) {
    suspend operator fun invoke() = viewModel.defaultSpaceUseCase.repository.getDefaultPreloadedSpace()
}
