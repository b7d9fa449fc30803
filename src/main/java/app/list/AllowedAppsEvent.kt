package app.list

/**
 * Base of the events AppsViewModel.handleEvent takes. Abstract rather than sealed, since the Java
 * events (ListCommand, SendChangeAppsList, LoadAppsForSpaceOptions) extend it too.
 */
abstract class AllowedAppsEvent
