package com.motorola.om

import android.content.Context
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import app.database.DatabaseHolder
import app.list.ListService
import com.motorola.database.model.SpaceEntity
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File
import kotlin.concurrent.thread

/** Process start: the manifest's application boots Koin with the module holders and runs the start-up work. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class AppStartTest {

    /** A device whose primary storage volume is mounted (Robolectric has no volumes by default). */
    @Implements(StorageManager::class)
    class MountedStorage {
        companion object {
            @JvmStatic
            @Implementation
            fun getVolumeList(userId: Int, flags: Int): Array<StorageVolume> = arrayOf(
                StorageVolumeBuilder("primary", File("/sdcard"), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                    .setIsPrimary(true)
                    .build()
            )
        }
    }

    /** A device that declares the spaces feature (com.motorola.om), as the devices the app is made for do. */
    @Implements(className = "android.app.ApplicationPackageManager")
    class SpacesFeature : ShadowApplicationPackageManager() {
        @Implementation
        override fun hasSystemFeature(name: String): Boolean = name == "com.motorola.om" || super.hasSystemFeature(name)
    }

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun applicationStartsKoinAndOpensTheDatabase() {
        val app = RuntimeEnvironment.getApplication() as MotoOmApplication
        val koin = GlobalContext.get()
        assertSame(app, koin.get<Context>())

        val database = koin.get<DatabaseHolder>().database
        assertTrue(database.openHelper.writableDatabase.isOpen)
        // Room refuses queries on the main thread.
        // A new database holds the predefined space, with no apps yet.
        var found: SpaceEntity? = null
        thread { found = database.spaceDao().findById(1) }.join()
        assertTrue(found!!.isPredefined && found!!.allowedApps.isEmpty())

        // Feature init ran once storage was mounted: Robolectric's device lacks the spaces feature.
        val deadline = System.currentTimeMillis() + 10_000
        while (!supportStateLogged() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(supportStateLogged())

        // The start-up job registers the lazily resolved ListService as the lifecycle callbacks.
        while (!app.lazyDependencies.isInitialized() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertSame(koin.get<ListService>(), app.lazyDependencies.value)
    }

    private fun supportStateLogged() = ShadowLog.getLogs().any { it.msg == "Remote and Occupy not supported" }
}
