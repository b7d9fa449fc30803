/*
 * Builds and caches the list of launchable installed apps. The list leaves out home apps, info
 * activities without a default category, and a fixed set of packages. initialize fills
 * appsByPackage under the object's lock and moves state from UPDATING to INITIALIZED.
 * getDistinctApps reads the map only once state is INITIALIZED; otherwise it starts initialization
 * or polls every 100 ms. Because state is volatile, callers can check progress without taking the
 * lock.
 */
package app.launcher

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.Log
import app.installed.InstalledApp
import app.tile.SortComparator
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.core.log.Logger
import kotlinx.coroutines.delay

class LauncherAppsRepository(context: Context) : LocalFeatureInitializer {
    val packageManager = context.packageManager

    /**
     * These packages are never listed even if they have a launch intent; the first entry keeps the
     * app from listing itself.
     */
    private val excludedPackages = listOf(
        context.packageName,
        "com.google.android.apps.googleassistant",
        "com.motorola.securityhub",
        "com.motorola.securevault",
        "com.motorola.actions",
        "com.motorola.moto",
        "com.motorola.bug2go",
        "com.motorola.tools.batterytracer",
        "com.motorola.gamemode",
        "com.motorola.ccc.notification",
        "com.motorola.motowaves",
        "com.motorola.dolby.dolbyui",
        "com.motorola.audiofx",
        "com.motorola.mobiledesktop",
        "com.android.vending",
        "com.google.android.apps.chromecast.app",
        "com.motorola.audiorecorder",
        "com.motorola.livewallpaper3",
        "com.android.traceur",
        "com.google.android.apps.safetyhub",
        "com.motorola.retrogames.astro",
        "com.motorola.spaces",
        "com.motorola.spaces.jupiter",
        "com.motorola.spaces.mars",
        "com.motorola.spaces.saturn",
        "com.tmobile.rsuapp",
        "com.motorola.gamehub",
        "com.motorola.cn.calculator",
        "com.motorola.play",
        "com.mtentertainment.folder",
        "com.swish.gamesfolder",
        "com.mtshopping.folder",
        "com.motorola.stylus"
    )

    /**
     * Written only inside initialize, under the lock; each later initialize sets UPDATING again
     * for its duration.
     */
    @Volatile
    var state: InitState = InitState.NOT_INITIALIZED
        private set

    // the default home activity, resolved on first use
    private val defaultHome = lazy {
        InitializeResolver.defaultHome(packageManager)
    }

    // home launchers and info activities, both left out of the app list
    private var launcherActivities = mutableListOf<ResolveInfo>()
    private var homeActivities = mutableListOf<ResolveInfo>()

    // installed apps by package
    private val appsByPackage = mutableMapOf<String, InstalledApp>()

    /**
     * Runs synchronously on the caller's thread. Both activity lists must be loaded before
     * createInstalledAppsList, which filters against them.
     */
    @Synchronized
    override fun initialize() {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "initialize")
        }
        state = InitState.UPDATING
        appsByPackage.clear()

        launcherActivities = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        // it.filter is filled only because GET_RESOLVED_FILTER is requested.
        homeActivities = packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO),
            PackageManager.GET_RESOLVED_FILTER
        )
            .filter { !it.filter.hasCategory(Intent.CATEGORY_DEFAULT) }
            .toMutableList()

        val installedApps = createInstalledAppsList()

        // isSystemApp means the APK path starts with /system. canDeactivate is true only for apps
        // in the game category.
        installedApps.forEach { app ->
            appsByPackage[app.packageName] = InstalledApp(
                packageName = app.packageName,
                label = app.loadLabel(packageManager).toString(),
                isSystemApp = app.sourceDir.startsWith("/system"),
                canDeactivate = app.category == ApplicationInfo.CATEGORY_GAME
            )
        }

        state = InitState.INITIALIZED
    }

    suspend fun getDistinctApps(): List<InstalledApp> {
        return when (state) {
            InitState.INITIALIZED -> {
                // The map is copied under the lock and sorted outside it; distinctBy keeps the
                // first entry per package in sorted order.
                synchronized(this) { appsByPackage.values.toList() }
                    .sortedWith(SortComparator(1))
                    // ensure having uniqueness of packages
                    .distinctBy { it.packageName }
            }

            InitState.NOT_INITIALIZED -> {
                // If another thread is inside initialize, this call waits on the lock.
                initialize()
                delay(100)
                // retry after a short delay
                getDistinctApps()
            }

            // Retries have no limit on attempts.
            InitState.UPDATING -> {
                delay(100)
                // retry after a short delay
                getDistinctApps()
            }
        }
    }

    private fun createInstalledAppsList(): List<ApplicationInfo> {
        // An app is kept only if it has a launch intent and is not the default home. No
        // CATEGORY_HOME or info-without-default entry may belong to it, and it must not be
        // excluded. Reading defaultHome.value here runs its first lookup. If that lookup gives
        // null, the default-home test excludes nothing.
        val apps = packageManager.getInstalledApplications(0)
        return apps
            .filter { app ->
                packageManager.getLaunchIntentForPackage(app.packageName) != null &&
                        app.packageName != defaultHome.value?.activityInfo?.packageName  &&
                        launcherActivities.find {
                            it.activityInfo.packageName == app.packageName
                        } == null &&
                        app.packageName !in excludedPackages &&
                        homeActivities.none { it.activityInfo.packageName == app.packageName }
            }
    }
}
