/*
 * Runs the wallpaper import on the IO dispatcher and suspends until it is done.
 */
package launcher.spaces

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpaceViewModel.saveWallpaperTask() {
    withContext(Dispatchers.IO) {
        saveWallpaperCoroutine()
    }
}
