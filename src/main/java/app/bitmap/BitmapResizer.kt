package app.bitmap

import android.graphics.Bitmap
import android.util.Log
import com.motorola.om.core.log.Logger

/**
 * To handle image resizing
 */
class BitmapResizer {

    /**
     * Resize an image to a new size defined by a width and height.
     *
     * The resized image will preserve the aspect ratio: the longer side is scaled to its
     * bound (maxWidth when wider than high, maxHeight otherwise) and the other side follows.
     * A square picture is scaled to maxWidth x maxHeight.
     *
     * This only applies to pictures that are larger than the maxWidth or maxHeight
     * boundary values, otherwise it will return the same image untouched.
     *
     * @param bitmap bitmap to be resized
     * @param maxWidth maximum width allowed
     * @param maxHeight maximum height allowed
     *
     * @return resized bitmap or original object of bitmap if no resize was possible.
     */
    fun resizeBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var targetWidth: Int
        var targetHeight: Int

        // Images within both bounds are returned untouched, without recycling.
        if (width > maxWidth || height > maxHeight) {
            if (width != height) {
                // Either width or height is equal to either maxWidth or maxHeight
                if (width > height) {
                    targetWidth = maxWidth
                    // Multiply before dividing to keep integer precision, e.g. 4000x3000 with max
                    // 1000x1000 gives 1000 x (3000*1000/4000) = 1000x750.
                    targetHeight = height * maxWidth / width
                } else {
                    targetHeight = maxHeight
                    targetWidth = width * maxHeight / height
                }
            } else {
                // The aspect ratio is kept here only when maxWidth equals maxHeight.
                targetWidth = maxWidth
                targetHeight = maxHeight
            }
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(
                    tag,
                    ("resizeBitmap, picture size [" + width + " x " + height + "]is already smaller"
                            + " than [" + maxWidth + " x " + maxHeight + "])")
                )
            }
            return bitmap
        }

        Log.i(Logger.tag, "resizeBitmap, from [" + width + " x " + height + "] to [$targetWidth x $targetHeight])")

        if (targetWidth > 0 && targetHeight > 0) {
            try {
                // resize
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    targetWidth, targetHeight,
                    false
                )
                // free the original bitmap resources, unless it was returned unchanged
                if (scaledBitmap !== bitmap) {
                    // After a successful resize the caller's bitmap is recycled and must not be
                    // used again.
                    bitmap.recycle()
                }
                return scaledBitmap
            } catch (e: OutOfMemoryError) {
                Log.e(Logger.tag, "resizeBitmap, unable to apply operation. returning original bitmap", e)
            }
        }

        return bitmap
    }

}
