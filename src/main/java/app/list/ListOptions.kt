package app.list

import app.model.SelectionOption

/**
 * AppsViewModel posts its own items list here, not a copy.
 */
data class ListOptions(
    val list: List<SelectionOption>) : AllowedAppsState()
