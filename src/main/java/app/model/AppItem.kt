package app.model

/**
 * packageName is nullable; name is shown as the row label.
 */
class AppItem(@JvmField val packageName: String?, @JvmField val name: String) : AppOptionSpace()
