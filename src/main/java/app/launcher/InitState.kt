package app.launcher

/**
 * Progress of LauncherAppsRepository's app list.
 */
enum class InitState {
    NOT_INITIALIZED,
    UPDATING,
    INITIALIZED,
}
