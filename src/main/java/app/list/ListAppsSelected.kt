package app.list

/**
 * Posted on save, and after each selection once reloadPending is set, with the package names of
 * the checked apps.
 */
data class ListAppsSelected(val list: MutableList<String>) : AllowedAppsState()
