/*
 * Receiver for package removal broadcasts. For PACKAGE_REMOVED or PACKAGE_FULLY_REMOVED it reads
 * the package name from the intent data and skips blank names and removals that are part of an app
 * update. Otherwise it runs RemovePackageFromSpaces on an IO coroutine, passing itself as the
 * first argument. The SupervisorJob keeps one failing removal from cancelling the scope's other
 * coroutines.
 */
package com.motorola.om.manager.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.motorola.om.core.log.Logger

import com.motorola.om.domain.usecase.GetSpacesByAllowedApp
import com.motorola.om.domain.usecase.UpdateSpace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import spaces.RemovePackageFromSpaces

class AppRemoveMonitor : BroadcastReceiver(), KoinComponent {

    // used to launch coroutines
    val scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO.plus(SupervisorJob())
    )

    // Resolved on first use by RemovePackageFromSpaces.
    val getSpacesByAllowedApp: Lazy<GetSpacesByAllowedApp> = inject()

    /**
     * Lazy, so Koin resolves UpdateSpace only on first access.
     */
    val updateSpace: Lazy<UpdateSpace> = inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val tag = Logger.tag
        val debug = Logger.isDebugEnabled
        if (debug) {
            Log.d(tag, "onReceive $intent")
        }

        val action = intent?.action
        if (action == Intent.ACTION_PACKAGE_REMOVED ||
            action == Intent.ACTION_PACKAGE_FULLY_REMOVED) {
            // Package broadcasts carry a package: URI, so the scheme-specific part is the bare
            // package name, for example com.example.app.
            val packageName = intent?.data?.schemeSpecificPart
            val removedTag = Logger.tag
            if (debug) {
                Log.d(removedTag, "Removed application: $packageName")
            }
            // isNullOrBlank also smart-casts packageName to a non-null String for the launch
            // below.
            if (packageName.isNullOrBlank()) return
            // An update of the app is not an uninstall; its spaces stay as they are.
            if (intent?.getBooleanExtra(Intent.EXTRA_REPLACING, false) == true) return

            // launch returns at once, so onReceive finishes while the removal runs on the IO
            // dispatcher.
            scope.launch { RemovePackageFromSpaces(this@AppRemoveMonitor, packageName).run() }
        }
    }
}
