package app.icons

/**
 * A Koin definition of app/di/definitions/ServiceDefinitions.kt, which resolves
 * LauncherAppsRepository before building it; no caller in the tree uses its members.
 */
class SpaceSettingsStore
