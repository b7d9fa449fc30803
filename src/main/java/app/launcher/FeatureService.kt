package app.launcher

import android.content.Context
import app.bitmap.BitmapResizer
import java.io.File

/**
 * Keeps the space wallpapers the user picks from the photos: imports them, resized to the display,
 * into the app's wallpaper folder.
 */
class FeatureService(val context: Context, val bitmapResizer: BitmapResizer) {

    /**
     * The display's width and height in pixels, the largest size an imported wallpaper keeps.
     */
    val dimensions: Pair<Int, Int>
        get() = context.resources.displayMetrics.let { it.widthPixels to it.heightPixels }

    /**
     * Imports the image at the uri under its own file name; returns the new path, or null.
     */
    suspend fun importWallpaper(path: String): String? = app.launcher.importWallpaper(path, this, null)

    companion object {
        /**
         * The folder filesDir/wallpaper, made when missing. The path ends with the separator, so a
         * file name can be appended to it.
         */
        @JvmStatic
        fun wallpaperDir(holder: FeatureService): String {
            val dir = File(holder.context.filesDir, "wallpaper")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.absolutePath + File.separator
        }
    }
}
