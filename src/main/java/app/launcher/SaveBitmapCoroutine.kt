/*
 * Writes a bitmap as space_wallpaper.png in a wallpaper folder under the cache directory,
 * returning its path, or null on an I/O error. Earlier files in the folder are deleted first, so
 * only the new file remains.
 */
package app.launcher

import android.graphics.Bitmap
import android.util.Log
import com.motorola.om.core.log.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.saveBitmap(
    holder: FeatureService,
    bitmap: Bitmap
): String? {
    return try {
        val outputDir = holder
            .context
            .cacheDir
            .absolutePath +
                File.separator +
                "wallpaper" +
                File.separator

        val directory = File(outputDir)

        if (!directory.exists()) {
            // mkdir creates only the last folder and its result is unchecked; if the folder is
            // missing, opening the output throws FileNotFoundException, which yields null.
            directory.mkdir()
        }

        // Awaited at once, so clearing finishes before the new file is written.
        async {
            wallpaperTask(outputDir)
        }.await()

        val outputFile = File(outputDir, "space_wallpaper.png")
        FileOutputStream(outputFile).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
        }

        outputFile.toPath().toString()
    } catch (e: FileNotFoundException) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "Error on save file $e")
        }
        null
    } catch (e: IOException) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "Error on save file $e")
        }
        null
    }
}

/**
 * Deletes the files an earlier save left in the output directory.
 */
private fun wallpaperTask(outputDir: String) {
    File(outputDir).listFiles()?.forEach { file ->
        file.delete()
    }
}
