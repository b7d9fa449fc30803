/*
 * Imports an image from a URI into the wallpaper directory as a resized PNG and returns the stored
 * path, or null on failure. The file name comes from fileName when given. Otherwise it is the last
 * path segment for file URIs or the display-name column for content URIs. The path is checked with
 * isInsideDir before any existing file is replaced. If compressing the resized bitmap runs out of
 * memory, a subsampled BitmapFactory decode of the same URI is compressed instead.
 */
package app.launcher

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import app.bitmap.BitmapResizer
import app.sidesheet.check.FunctionsKt.concat as concatTwo
import com.motorola.om.core.log.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Copies the image into the wallpaper directory, resized to holder.dimensions and stored as PNG.
 * Returns the path, or null if the stream can't open, no name is found, the name leaves the
 * directory, or the image can't be decoded.
 */
@Suppress("LongParameterList")
suspend fun importWallpaper(
    uriString: String?,
    holder: FeatureService,
    fileName: String?
): String? {
    val uri = Uri.parse(uriString)
    val context = holder.context
    val dimensions = holder.dimensions

    // An unreadable URI ends the call before any file is touched; this stream is only closed
    // later, since decoding opens its own source.
    val fileInputStream: InputStream = context.contentResolver.openInputStream(uri)
        ?: return null

    val displayName = fileName ?: when (uri.scheme) {
        ContentResolver.SCHEME_FILE -> {
            uri.lastPathSegment
        }

        ContentResolver.SCHEME_CONTENT -> {
            val columns = arrayOf(OpenableColumns.DISPLAY_NAME)
            // A null cursor or any lookup error leaves displayName null, which ends in the early
            // return below.
            context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                try {
                    val columnPos = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    cursor.getString(columnPos)
                } catch (e: Exception) {
                    Log.e(Logger.tag, "Fail to get file name. Exception: ${e.message}")
                    null
                }
            }
        }

        else -> null
    }

    if (displayName == null) {
        fileInputStream.close()
        return null
    }

    val wallpaperDir = FeatureService.wallpaperDir(holder)
    val wallpaperPath = concatTwo(wallpaperDir, displayName)
    val wallpaperPathFile = File(wallpaperPath)
    // Canonical paths resolve ".." and symbolic links, so a name such as "../x.png" that lands
    // outside wallpaperDir is refused before anything is written.
    if (!isInsideDir(wallpaperDir, wallpaperPathFile)) {
        Log.e(Logger.tag, "Wallpaper file name is not within the wallpaper directory")
        fileInputStream.close()
        return null
    }
    if (wallpaperPathFile.exists()) {
        wallpaperPathFile.delete()
    }
    // The output file exists from here on, which is why the decode-failure branch closes and
    // deletes it.
    val fileOutputStream = FileOutputStream(wallpaperPathFile)

    val source = ImageDecoder.createSource(context.contentResolver, Uri.parse(uriString))
    val bitmap: Bitmap? = try {
        val b = ImageDecoder.decodeBitmap(source)
        holder.bitmapResizer.resizeBitmap(
            b,
            dimensions.first,
            dimensions.second
        )
    } catch (e: IllegalArgumentException) {
        // there was some issue decoding the file
        Log.e(Logger.tag, "unable to decode bitmap", e)
        null
    } catch (e: IOException) {
        Log.e(Logger.tag, "unable to decode bitmap", e)
        null
    }

    @Suppress("ComplexCondition")
    if (bitmap != null) {
        val out = ByteArrayOutputStream()

        try {
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        } catch (e: OutOfMemoryError) {
            Log.e(Logger.tag, "A exception occur while compressing the image: ${e.message}")

            // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
            val options: BitmapFactory.Options = BitmapFactory.Options()
            options.inJustDecodeBounds = true

            context.contentResolver.openInputStream(uri)
                ?.use { BitmapFactory.decodeStream(it, null, options) }

            // Scale doubles while both halved sides stay at least 100. For 1000 x 800 it goes 1,
            // 2, 4, 8 and stops, since 1000/8/2 = 62. If the bounds were not read, the sizes stay
            // at zero or below and scale stays 1.
            var scale = 1
            while (options.outWidth / scale / 2 >= 100 &&
                options.outHeight / scale / 2 >= 100
            ) {
                scale *= 2
            }
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "Image is big, it's size was reduced to : $scale scale.")
            }

            val options2 = BitmapFactory.Options()
            options2.inSampleSize = scale
            val selectedBitmap = context.contentResolver.openInputStream(uri)
                ?.use { BitmapFactory.decodeStream(it, null, options2) }
            // Discards any partial bytes from the failed compress.
            out.reset()
            selectedBitmap?.compress(
                Bitmap.CompressFormat.PNG,
                90,
                out
            )
        }

        fileOutputStream.write(out.toByteArray())
        bitmap.recycle()
    } else {
        if (Logger.isDebugEnabled) {
            Log.w(Logger.tag, "unable to provide wallpaper")
        }
        fileOutputStream.close()
        fileInputStream.close()
        wallpaperPathFile.delete()
        return null
    }

    fileOutputStream.close()
    fileInputStream.close()

    return wallpaperPath
}

/**
 * Path.startsWith compares whole name components, so a sibling such as wallpaper2 does not match a
 * base named wallpaper. The directory itself is also rejected.
 */
private fun isInsideDir(dir: String, file: File): Boolean {
    val base = File(dir).canonicalFile.toPath()
    val target = file.canonicalFile.toPath()
    return target != base && target.startsWith(base)
}
