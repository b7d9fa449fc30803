package app.model

/**
 * One row of the allowed-apps list: an app, or the option that selects them all. [id] is the
 * row's position in the view model's list, and the position the adapter refreshes for it.
 */
sealed class AppOptionSpace {
    @JvmField
    var checked: Boolean = false

    @JvmField
    var id: Int = 0
}
