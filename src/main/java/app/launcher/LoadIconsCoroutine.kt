/*
 * Returns one icon per requested package, waiting for the repository first. When it is not
 * initialized, initialize runs; when it is updating, the function just waits. It retries every 100
 * ms until state is INITIALIZED.
 */
package app.launcher

import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("TooGenericExceptionCaught", "SwallowedException")
suspend fun loadIcons(
    manager: LauncherAppsRepository,
    packageNames: List<String>
): List<Drawable> {
    when (manager.state) {
        InitState.INITIALIZED -> {
            return buildIcons(
                manager.packageManager,
                packageNames
            )
        }

        InitState.NOT_INITIALIZED -> {
            manager.initialize()
        }

        InitState.UPDATING -> {
            // do nothing
        }
    }

    // Later rounds run on Dispatchers.IO, so any initialize or icon loading they do stays off the
    // caller's dispatcher.
    delay(100)
    return withContext(Dispatchers.IO) {
        loadIcons(manager, packageNames)
    }
}

/**
 * A missing package gets a transparent ColorDrawable, so the result matches packageNames in length
 * and order.
 */
private suspend fun buildIcons(
    packageManager: PackageManager,
    packageNames: List<String>
): List<Drawable> {
    val result: MutableList<Drawable> = mutableListOf()
    packageNames.forEach { packageName ->
        result += try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "Failed to load icon: $e")
            }
            // transparent placeholder
            ColorDrawable(0)
        }
    }
    return result
}
