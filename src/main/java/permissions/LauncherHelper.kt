package permissions

/**
 * Handed to PermissionsViewModel by its Koin definition; the view model calls none of its members.
 */
class LauncherHelper
