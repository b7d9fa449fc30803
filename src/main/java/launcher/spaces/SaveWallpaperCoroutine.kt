/*
 * Imports a MyPhotos wallpaper file through the feature service on the IO dispatcher and points
 * the space at the returned path. Other wallpaper types, a missing file path or a null import
 * result leave the space unchanged, and the null result is logged.
 */
package launcher.spaces

import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.MyPhotos

internal suspend fun SpaceViewModel.saveWallpaperCoroutine() {
    (currentSpace.wallpaper as? MyPhotos)?.let { wallpaper ->
        wallpaper.filePath?.let {
            withContext(Dispatchers.IO) {
                spaceRepository.importWallpaper(it)
            }?.also { newPath ->
                currentSpace = currentSpace.copy(wallpaper = MyPhotos(filePath = newPath))
            } ?: run {
                Log.e(
                    Logger.tag,
                    "Error on save file ${currentSpace.wallpaper}",
                )
            }
        }
    }
}
