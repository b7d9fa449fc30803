package launcher.spaces

import createspace.SpaceCreated
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun SpaceViewModel.saveSpaceFlow() = coroutineScope {
    // The wallpaper import finishes first, so the insert stores the imported path. SpaceCreated
    // follows the insert.
    async { saveWallpaperTask() }.await()
    async { saveSpaceCoroutine() }.await()
    emitState(SpaceCreated)
}
