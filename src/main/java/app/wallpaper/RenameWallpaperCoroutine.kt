/*
 * Copies a selected remote wallpaper's image off the main thread and reports the outcome to the
 * view model. Success puts a SetWallpaperResult into stateFlow; failure logs in debug builds and
 * sets the loading state. run must be called from a coroutine, as the click listener does from
 * viewModelScope.
 */
package app.wallpaper

import android.util.Log
import com.motorola.om.core.log.Logger
import app.launcher.CopyWallpaperAction
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.MyPhotos

class RenameWallpaperCoroutine
constructor(
    private val viewModel: WallpaperViewModel,
    private val item: RemoteWallpaperItem,
    private val wallpaperId: kotlin.Long
) {
    public suspend fun run() {
        val wallpaper =
            withContext(Dispatchers.IO) {
                CopyWallpaperAction(item.image, viewModel.settings, wallpaperId.toString()).run()
            }
        // A null result from the copy action counts as failure.
        if (wallpaper != null) {
            this.viewModel.stateFlow.value = SetWallpaperResult(MyPhotos(wallpaper))
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Error on rename wallpaper from cache to wallpaper folder")
            }
            this.viewModel.updateState(WallpaperState.loading)
        }
    }
}
