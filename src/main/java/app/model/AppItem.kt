package app.model

/**
 * packageName is nullable; name is shown as the row label.
 */
class AppItem(val packageName: String?, val name: String) : AppOptionSpace()
