/*
 * Receives activity results for the wallpaper screen, read as a Uri when kind is 0 and as a String
 * path otherwise. A null result logs and returns the view model to idle, and a blank path sets
 * loading. A usable Uri becomes a PreviewResult in stateFlow, while a usable path is applied at
 * once as a MyPhotos wallpaper.
 */
package app.wallpaper

import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity
import wallpaper.MyPhotos

class WallpaperResultCallback(private val activity: WallpaperActivity, private val kind: Int) : androidx.activity.result.ActivityResultCallback<kotlin.Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The result is cast without a check, so the launcher paired with kind 0 must
                // deliver a Uri or null.
                val uri = result as android.net.Uri?
                if (uri == null) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "the imagePath is null")
                    }
                    activity.viewModel.updateState(WallpaperState.idle)
                    return
                }
                val path = uri.toString()
                // Blank means empty or whitespace only; such a string counts as failure.
                if (path.isNotBlank()) {
                    activity.viewModel.stateFlow.value = PreviewResult(path)
                } else {
                    activity.viewModel.updateState(WallpaperState.loading)
                }
            }
            else -> {
                val path = result as String?
                if (path == null) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "the imagePath is null")
                    }
                    activity.viewModel.updateState(WallpaperState.idle)
                    return
                }
                if (path.isNotBlank()) {
                    activity.viewModel.applyWallpaper(MyPhotos(path))
                } else {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "the imagePath is blank")
                    }
                    activity.viewModel.updateState(WallpaperState.loading)
                }
            }
        }
    }
}
