package app.list

import app.model.SelectionOption

/**
 * Event carrying the toggled option, handled by AppsViewModel.handleEvent.
 */
data class NewSelection(
    val option: SelectionOption,
) : AllowedAppsEvent()
