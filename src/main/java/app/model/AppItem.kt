package app.model

/**
 * One installed app of the list; name is shown as the row label.
 */
class AppItem(@JvmField val packageName: String, @JvmField val name: String) : AppOptionSpace()
