package app.list

import app.model.AppItem

/**
 * Posted on save, and after each selection once reloadPending is set.
 */
data class ListAppsSelected(val list: List<AppItem>) : AllowedAppsState()
