/*
 * An event that carries the raw search text. AppsViewModel passes it unchanged to FilterAppsJob.
 */
package app.list

data class SearchApp(
    val text: String,
) : AllowedAppsEvent()
