package com.motorola.om

import android.os.Looper
import com.motorola.om.domain.model.LauncherSettings
import com.motorola.om.domain.model.Space
import org.robolectric.Shadows.shadowOf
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
