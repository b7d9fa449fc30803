package com.motorola.om.manager.spacemanager

import android.app.NotificationManager
import android.content.Intent
import android.os.UserManager
import android.provider.Settings
import android.service.notification.ZenPolicy
import app.repository.SpaceListMapper
import app.space2.insertSpace
import com.motorola.launcher3.settings.MotoSpaceSettingsProvider
import com.motorola.om.AppStartTest
import com.motorola.om.domain.model.LauncherSettings
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.SetSpaceStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import wallpaper.Predefined

/** Start a space (J12): current_space set -> SpaceManagerState -> SpaceManagerService applies the space. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class SpaceManagerServiceTest {

    @After
    fun tearDown() = GlobalContext.stopKoin()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun startAppliesTheSpaceThroughTheService() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // the device: the spaces feature, the app's privileged permissions and Do Not Disturb access
        shadowOf(app.packageManager).setSystemFeature("com.motorola.om", true)
        shadowOf(app).grantPermissions("android.permission.MANAGE_USERS", "android.permission.WRITE_SECURE_SETTINGS", "com.motorola.permission.WRITE_SECURE_SETTINGS")
        val notificationManager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        val launcher = Robolectric.setupContentProvider(MotoSpaceSettingsProvider::class.java, MotoSpaceSettingsProvider.AUTHORITY)
        val koin = GlobalContext.get()

        // a space with two apps, saved as the create-space wizard saves it
        val spaces = koin.get<SpaceListMapper>()
        val apps = listOf("com.example.mail", "com.example.notes")
        val space = Space(
            id = 0L, name = "Focus", timer = 30, apps = apps, requirePassword = false,
            launcherSettings = LauncherSettings("", apps, "4_by_3", Predefined("com.motorola.om/spaces_starry_sky_wallpaper"), "widget"),
            isPredefined = false, showTimerBubble = true, messagesConfig = 7, callsConfig = 6,
            isRepeatCallerAllowed = 1, isShowBadgeAllowed = 0, alarmsConfig = 1, calendarsConfig = 0,
            isAppsAllowedToPostNotification = 0,
        )
        withContext(Dispatchers.IO) { spaces.spaceStore.insertSpace(spaces.toRepositoryModel(space)) }
        val id = withContext(Dispatchers.IO) { spaces.getSpacesByAllowedApp("com.example.mail").single().id }

        // the dashboard's Start
        koin.get<SetSpaceStarted>()(id)
        assertEquals(id, koin.get<GetCurrentSpace>()())
        var start: Intent? = null
        waitFor("the start of SpaceManagerService") { start = shadowOf(app).nextStartedService; start != null }
        assertEquals(SpaceManagerService.ACTION_START_SPACE, start!!.action)
        assertEquals(id, start!!.getLongExtra("SPACE_ID", -1))
        Robolectric.buildService(SpaceManagerService::class.java, start).create().startCommand(0, 1)

        waitFor("the launcher's space") { launcher.call("get_moto_space", null, null) != null }
        val home = launcher.call("get_moto_space", null, null)!!
        assertEquals(apps, home.getStringArrayList("moto_space_apps"))
        assertEquals("4_by_3", home.getString("moto_space_grid"))
        assertEquals("com.motorola.om/spaces_starry_sky_wallpaper", home.getString("moto_space_wallpaper"))
        waitFor("moto_om_enabled") { Settings.Global.getInt(app.contentResolver, "moto_om_enabled", 0) == 1 }
        val rule = notificationManager.automaticZenRules.values.single()
        assertEquals(NotificationManager.INTERRUPTION_FILTER_PRIORITY, rule.interruptionFilter)
        assertEquals(ZenPolicy.STATE_ALLOW, rule.zenPolicy!!.priorityCategoryAlarms)
        assertTrue(app.getSystemService(UserManager::class.java)!!.hasUserRestriction(UserManager.DISALLOW_INSTALL_APPS))
    }
}
