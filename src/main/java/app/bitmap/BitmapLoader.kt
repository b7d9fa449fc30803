/*
 * Decodes an image file into a BitmapImage, trying BitmapFactory with the path first and then
 * ImageDecoder through the content resolver. Any exception on either path is logged at debug level
 * and becomes EmptyImage, so callers get a result instead of an exception.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.util.Log
import app.image.BitmapImage
import app.image.EmptyImage
import com.motorola.om.core.log.Logger

class BitmapLoader(private val context: Context) {

    @Suppress("DEPRECATION")
    fun loadBitmap(filePath: String): BitmapResult {
        try {
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            var bitmap: Bitmap? = BitmapFactory.decodeFile(filePath, options)
            if (bitmap != null) {
                return BitmapImage(bitmap)
            }
            // Fall back to ImageDecoder, reading the path as a URI
            val source = ImageDecoder.createSource(context.contentResolver, Uri.parse(filePath))
            bitmap = ImageDecoder.decodeBitmap(source)
            // The ImageDecoder result is copied into a mutable ARGB_8888 bitmap, so both paths
            // return the same pixel config.
            return BitmapImage(bitmap.copy(Bitmap.Config.ARGB_8888, true)!!)
        } catch (e: Exception) {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "Cannot load image bitmap from $filePath - $e")
            }
            return EmptyImage
        }
    }

}
