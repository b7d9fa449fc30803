package app.launcher

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

/**
 * Looks up the home screen the system would open, so its package can be left out of the app list.
 */
object InitializeResolver {
    /**
     * The activity a HOME intent resolves to by default, or null when none does.
     */
    fun defaultHome(packageManager: PackageManager): ResolveInfo? =
        packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            PackageManager.MATCH_DEFAULT_ONLY
        )
}
