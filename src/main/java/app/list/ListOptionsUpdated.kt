package app.list

/**
 * Posted after a selection with the list positions of the rows its job changed.
 */
data class ListOptionsUpdated(
    val positions: List<Int>,
) : AllowedAppsState()
