package app.image

import android.graphics.Bitmap
import app.bitmap.BitmapResult

/**
 * A bitmap that BitmapLoader decoded.
 */
class BitmapImage(@JvmField val bitmap: Bitmap) : BitmapResult()
