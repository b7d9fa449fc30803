package app.installed

/**
 * One launchable app as LauncherAppsRepository lists it; [label] is the name shown to the user.
 */
data class InstalledApp(
    val packageName: String,
    val label: String,
    val isSystemApp: Boolean,
    val canDeactivate: Boolean,
)
