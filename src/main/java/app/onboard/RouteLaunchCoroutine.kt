package app.onboard

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Posts the intent that routes to onboarding or, once it was seen, to the spaces dashboard. */
class RouteLaunchCoroutine(
    val viewModel: OnBoardViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        val action = if (!viewModel.alreadySeenUseCase()) {
            "com.motorola.om.presentation.ONBOARD"
        } else {
            "com.motorola.om.presentation.SHOW_SPACES_DASHBOARD"
        }

        // The deferred is awaited at once, so the load finishes before the intent is built.
        val defaultDeferred = async { LoadDefaultSpaceCoroutine(viewModel)() }
        val defaultSpace = defaultDeferred.await()
        val intent = Intent(action).apply {
            // The id extra is present only when a default space exists.
            defaultSpace?.let { putExtra("id", it.id) }
        }

        viewModel.alreadySeenData.value = intent
    }
}
