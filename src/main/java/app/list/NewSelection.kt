/*
 * An event that carries the option whose checked state changed. AppsViewModel.handleEvent handles
 * it.
 */
package app.list

import app.model.AppOptionSpace

data class NewSelection(
    val option: AppOptionSpace,
) : AllowedAppsEvent()
