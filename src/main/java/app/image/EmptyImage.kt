package app.image

import app.bitmap.BitmapResult

/**
 * BitmapLoader's result when the file could not be decoded.
 */
object EmptyImage : BitmapResult()
