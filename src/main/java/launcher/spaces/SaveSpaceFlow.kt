package launcher.spaces

import createspace.OpenNextScreen
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun SpaceViewModel.saveSpaceFlow() = coroutineScope {
    // The wallpaper import finishes first, so the insert stores the imported path. OpenNextScreen
    // follows the insert: the container shows the space-created page, whose Done button
    // (FinishCreation) returns RESULT_OK to the dashboard.
    async { saveWallpaperTask() }.await()
    async { saveSpaceCoroutine() }.await()
    emitState(OpenNextScreen)
}
