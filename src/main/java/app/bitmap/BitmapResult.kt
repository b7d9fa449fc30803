package app.bitmap

/**
 * Result of BitmapLoader.loadBitmap: the loaded bitmap or an empty image.
 */
abstract class BitmapResult
