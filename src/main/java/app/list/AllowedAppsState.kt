package app.list

/**
 * Base of the states AppsViewModel posts. Abstract rather than sealed, since the Java
 * ListUpdateAction extends it too.
 */
abstract class AllowedAppsState
