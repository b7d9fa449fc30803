package com.motorola.om

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.app.NotificationManager
import android.content.pm.PackageInfo
import android.os.Looper
import app.database.DatabaseHolder
import app.repository.SpaceListMapper
import app.space2.insertSpace
import com.motorola.database.model.SpaceEntity
import com.motorola.om.domain.model.LauncherSettings
import com.motorola.om.domain.model.Space
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import wallpaper.Predefined

/** Runs the main looper until [condition] holds, failing after 10 seconds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** As [waitFor], but the main looper runs once before the first look. */
fun idleUntil(what: String, condition: () -> Boolean) {
    shadowOf(Looper.getMainLooper()).idle()
    waitFor(what, condition)
}

/** A space as the create-space wizard saves it: grid 4 by 3, the starry-sky wallpaper, no password. */
fun testSpace(name: String, apps: List<String>, timer: Int, isAppsAllowedToPostNotification: Int = 0) = Space(
    id = 0L, name = name, timer = timer, apps = apps, requirePassword = false,
    launcherSettings = LauncherSettings("", apps, "4_by_3", Predefined("com.motorola.om/spaces_starry_sky_wallpaper"), "widget"),
    isPredefined = false, showTimerBubble = true, messagesConfig = 7, callsConfig = 6,
    isRepeatCallerAllowed = 1, isShowBadgeAllowed = 0, alarmsConfig = 1, calendarsConfig = 0,
    isAppsAllowedToPostNotification = isAppsAllowedToPostNotification,
)

/** Installs an app with a launcher activity, as the app lists find installed apps. */
fun install(packageName: String, label: String) {
    val info = ApplicationInfo().apply {
        this.packageName = packageName
        nonLocalizedLabel = label
        sourceDir = "/data/app/$packageName"
    }
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
    val activity = ComponentName(packageName, "$packageName.Main")
    pm.addActivityIfNotPresent(activity)
    pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** What a space's start asks for, granted: notifications, Do Not Disturb access and the launcher as a home app. */
fun grantStartPermissions() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
    shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
    val launcher = ComponentName("com.motorola.launcher3", "com.motorola.launcher3.Launcher")
    shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
    shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
        addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT)
    })
}

/** Saves [space] as the create-space wizard does (the app's repository) and returns its id, found by its first app. */
fun saveSpace(space: Space): Long {
    val spaces = GlobalContext.get().get<SpaceListMapper>()
    var id = 0L
    thread { runBlocking {
        spaces.spaceStore.insertSpace(spaces.toRepositoryModel(space))
        id = spaces.getSpacesByAllowedApp(space.apps.first()).single().id
    } }.join()
    return id
}

private val spaceDao get() = GlobalContext.get().get<DatabaseHolder>().database.spaceDao()

/** Stores [space] through the app's database (Room refuses the main thread) and returns its id. */
fun storeSpace(space: SpaceEntity): Long {
    var id = 0L
    thread { id = spaceDao.insert(space) }.join()
    return id
}

/** The stored row of space [id], or null. */
fun storedSpace(id: Long): SpaceEntity? {
    var found: SpaceEntity? = null
    thread { found = spaceDao.findById(id) }.join()
    return found
}
