package app.list

import app.model.SelectionOption

/**
 * Posted after a selection with the options its job returned.
 */
data class ListOptionsUpdated(
    val changedApps: List<SelectionOption>,
) : AllowedAppsState()
