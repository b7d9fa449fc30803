/*
 * A state that carries the options to display. AppsViewModel passes its live items list here.
 */
package app.list

import app.model.AppOptionSpace

data class ListOptions(
    val list: List<AppOptionSpace>) : AllowedAppsState()
