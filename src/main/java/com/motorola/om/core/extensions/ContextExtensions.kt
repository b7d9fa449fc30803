/*
 * Helpers that turn app components on or off through the package manager, look up system services
 * and the screen size, and check whether an intent resolves to an activity. disableComponent and
 * enableComponent both pass through updateComponentState and swallow its three caught exception
 * types. They log those failures only when debug logging is on.
 */
package com.motorola.om.core.extensions

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.RemoteException
import android.util.Log
import android.view.WindowManager
import com.motorola.om.core.log.Logger

fun Application.disableComponent(componentName: ComponentName) {
    try {
        updateComponentState(
            this,
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        )
    } catch (e: IllegalArgumentException) {
        // The caller never learns that the component state was left unchanged, and release builds
        // log nothing here.
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Unable to find component=$componentName", e)
        }
    } catch (e: SecurityException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Security exception to access component=$componentName", e)
        }
    } catch (e: RemoteException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Unable to access component=$componentName", e)
        }
    }
}

/**
 * Same handling as disableComponent, but requests the enabled state.
 */
fun Application.enableComponent(componentName: ComponentName) {
    try {
        updateComponentState(this, componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    } catch (e: IllegalArgumentException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Unable to find component=$componentName", e)
        }
    } catch (e: SecurityException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Security exception to access component=$componentName", e)
        }
    } catch (e: RemoteException) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.w(tag, "updateComponentState, Unable to access component=$componentName", e)
        }
    }
}

fun Context.getNotificationManager(): NotificationManager =
    getSystemService(NotificationManager::class.java) as NotificationManager

/**
 * The pair is (width, height) from the current window metrics bounds; width comes first even
 * though height is read first.
 */
fun Context.getScreenSize(): Pair<Int, Int> {
    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val height = manager.currentWindowMetrics.bounds.height()
    return Pair(manager.currentWindowMetrics.bounds.width(), height)
}

fun Context.isActivityEnabledAndExported(
    intent: Intent,
): Boolean {
    val activityInfo = this.packageManager
        .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        ?.activityInfo
    // A null from resolveActivity means no activity matched with MATCH_DEFAULT_ONLY, so the result
    // is false. A match that is disabled or not exported is also false.
    return activityInfo != null && activityInfo.isEnabled && activityInfo.exported
}

fun updateComponentState (app: Application, component: ComponentName, state: Int) {
    // DONT_KILL_APP stops the system from killing the package's process when the setting changes.
    // The log shows any state other than DISABLED, such as DEFAULT, as ENABLE.
    app.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    Log.i(
        Logger.tag,
        "updateComponentState - $component - ${if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            "DISABLE"
        } else {
            "ENABLE"
        }}"
    )
}

fun updateComponentStates(app: Application, componentList: ArrayList<Class<*>>, newState: Int) {
    // Components the user disabled (DISABLED_USER) are skipped, so the user's choice is never
    // overridden. Every other component is set to newState whatever its current state.
    componentList.map { ComponentName(app, it) }.filter {
        app.packageManager.getComponentEnabledSetting(it) !=
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
    }.forEach {
        updateComponentState(app, it, newState)
    }
}
