/*
 * Sends space setups to the launcher's settings content provider through ContentResolver.call.
 * applySettings packs a LauncherSettings into a Bundle of named extras and calls the activate
 * method; removeSettings sends only the prefixed id to the remove method. Both go through
 * callLauncher, which turns an IllegalArgumentException into a false result, and neither public
 * method looks at that result.
 */
package app.settings

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import app.sidesheet.check.FunctionsKt.logString
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.LauncherSettings
import com.motorola.om.domain.model.Wallpaper
import java.io.File
import wallpaper.MyPhotos
import wallpaper.Predefined

class LauncherSettingsProvider(private val context: Application) {

    fun applySettings(launcherSettings: LauncherSettings) {
        Log.i(Logger.tag, "apply launcher settings: $launcherSettings")
        val extras = Bundle()
        // The provider sees ids with an "up_" prefix, e.g. spaceId 42 becomes "up_42";
        // removeSettings adds the same prefix so both calls name one space.
        val spaceId = "up_${launcherSettings.spaceId}"
        extras.putString(EXTRA_SPACE_ID, spaceId)
        var wallpaperPfd: ParcelFileDescriptor? = null

        val grid = launcherSettings.grid
        // The width is the text after "by_", e.g. "4_by_5" gives 5; with no "by_" the whole string
        // is parsed, and if the result is not an integer, 2 is used.
        val gridApps = grid.substringAfter("by_").toIntOrNull() ?: 2
        // The first apps, as many as the grid width, are marked with a leading '*'
        val appsNames = launcherSettings.apps.toMutableList()
        // take stops at the list size, so a list shorter than the width has every entry marked.
        launcherSettings.apps.take(gridApps).forEachIndexed { index, name ->
            appsNames[index] = "*${name}"
        }
        // List.toString gives "[a, b]"; stripping the brackets and every space yields a
        // comma-separated string such as "*a,*b,c", which also removes spaces inside names.
        val appsNamesString = appsNames.toString().removePrefix("[").removeSuffix("]").replace(" ", "")
        extras.apply {
            putString(EXTRA_SPACE_APPS, appsNamesString)
            putString(EXTRA_SPACE_GRID, grid)

            putString(EXTRA_SPACE_WIDGET, launcherSettings.widget)
            val height = 2
            // Width is derived the same way as gridApps and height is fixed at 2, so "4_by_5"
            // gives a widget size of "5x2".
            val width = grid.substringAfter("by_").toIntOrNull() ?: 2
            val widgetSize = "${width}x$height"
            if (Logger.isDebugEnabled) {
                logString("getWidgetSize : ", widgetSize, Logger.tag)
            }
            putString(EXTRA_SPACE_WIDGET_SIZE, widgetSize)

            when (val launcherWallpaper = launcherSettings.wallpaper) {
                is MyPhotos -> {
                    // A missing file makes open throw here, before the try, so the launcher is not
                    // called and there is no descriptor to close.
                    wallpaperPfd = ParcelFileDescriptor.open(File(launcherWallpaper.filePath), ParcelFileDescriptor.MODE_READ_ONLY)
                    putParcelable(EXTRA_SPACE_WALLPAPER_FILE, wallpaperPfd)
                }
                is Predefined -> {
                    putString(EXTRA_SPACE_WALLPAPER, launcherWallpaper.value)
                }
                else -> Unit
            }
        }
        try {
            callLauncher(METHOD_ACTIVATE_SPACE, extras)
        } finally {
            // Closed in finally, so the descriptor is released whether the call succeeds, returns
            // false or throws.
            wallpaperPfd?.close()
        }
    }

    fun removeSettings(spaceId: String) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "removeSettings launcher settings from spaceId=$spaceId")
        }
        val extras = Bundle()
        extras.putString(EXTRA_SPACE_ID, "up_$spaceId")
        callLauncher(METHOD_REMOVE_SPACE, extras)
    }

    /**
     * Returns true as soon as the call returns, whatever the result bundle holds; only
     * IllegalArgumentException, which ContentResolver.call throws for an unknown provider, is
     * caught, and any other exception reaches the caller.
     */
    fun callLauncher(method: String, bundle: Bundle?): Boolean {
        return try {
            context.contentResolver.call(LAUNCHER_URI, method, null, bundle)
            true
        } catch (e: IllegalArgumentException) {
            Log.e(Logger.tag, "Error accessing motorola launcher provider : ${e.message}")
            false
        }
    }

    companion object {
        private val LAUNCHER_URI = Uri.parse("content://com.motorola.launcher3.settings/")

        const val METHOD_ACTIVATE_SPACE = "enable_moto_space"

        const val METHOD_REMOVE_SPACE = "remove_moto_space"

        /**
         * Extra to set the space id
         */
        const val EXTRA_SPACE_ID = "moto_space_id"

        /**
         * Extra to set the space apps
         */
        const val EXTRA_SPACE_APPS = "moto_space_apps"

        /**
         * extra flag to set space wallpaper to a given image
         */
        const val EXTRA_SPACE_WALLPAPER = "moto_space_wallpaper"

        /**
         * extra flag to set space wallpaper to a given image file
         */
        const val EXTRA_SPACE_WALLPAPER_FILE = "moto_space_wallpaper_file"

        /**
         * Extra to set the space widget
         */
        const val EXTRA_SPACE_WIDGET = "moto_space_widget"

        /**
         * Extra to set the space widget size
         */
        const val EXTRA_SPACE_WIDGET_SIZE = "moto_space_widget_size"

        /**
         * Extra to set the space grid
         */
        const val EXTRA_SPACE_GRID = "moto_space_grid"
    }
}
