package com.motorola.om.presentation.tile

import com.motorola.om.saveSpace
import com.motorola.om.grantStartPermissions
import com.motorola.om.waitFor
import com.motorola.om.testSpace
import android.app.PendingIntent
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.service.quicksettings.IQSService
import android.service.quicksettings.IQSTileService
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import androidx.recyclerview.widget.RecyclerView
import com.motorola.om.AppStartTest
import com.motorola.om.R
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.SetSpaceStopped
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.motorola.om.presentation.SelfDestroyActivity
import spaces.home.SpaceStateSource
import kotlin.concurrent.thread

/**
 * The tile bound and clicked as the system's Quick Settings host does it: unavailable without the
 * feature; with it one space starts, two open the chooser whose pick starts it, and a running
 * space asks for the stop confirmation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartTest.MountedStorage::class])
class OmTileServiceTest {

    /** The system's Quick Settings host as the tile sees it: hands out the tile and starts what the tile asks for. */
    class SystemQs : IQSService.Stub() {
        val tile = Tile()
        override fun getTile(token: IBinder?) = tile
        override fun updateQsTile(tile: Tile?, token: IBinder?) {}
        override fun updateStatusIcon(token: IBinder?, icon: Icon?, contentDescription: String?) {}
        override fun onShowDialog(token: IBinder?) {}
        override fun onStartActivity(token: IBinder?) {}
        override fun startActivity(token: IBinder?, pendingIntent: PendingIntent) = pendingIntent.send()
        override fun isLocked() = false
        override fun isSecure() = false
        override fun startUnlockAndRun(token: IBinder?) {}
        override fun onDialogHidden(token: IBinder?) {}
        override fun onStartSuccessful(token: IBinder?) {}
    }

    companion object {
        /** Binds the tile as the system does (its Quick Settings service and a token in the intent) and starts listening. */
        fun bind(): Pair<OmTileService, IQSTileService> {
            val intent = Intent(TileService.ACTION_QS_TILE).putExtras(Bundle().apply {
                putBinder(TileService.EXTRA_SERVICE, SystemQs())
                putBinder(TileService.EXTRA_TOKEN, Binder())
            })
            val service = Robolectric.buildService(OmTileService::class.java, intent).create().get()
            return service to IQSTileService.Stub.asInterface(service.onBind(intent)).apply { onStartListening() }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Stores a space allowing one app of its own and returns its id. */
    private fun store(name: String): Long = saveSpace(testSpace(name, listOf("com.example.$name"), 30))

    @Test
    fun clickStartsChoosesOrAsksToStop() {
        val koin = GlobalContext.get()
        Settings.Global.putInt(app.contentResolver, "lid_state", 1)
        // Without the system feature the tile is unavailable.
        val (bare, _) = bind()
        waitFor("the unavailable tile") { bare.qsTile.state == Tile.STATE_UNAVAILABLE }

        // A device with the feature, the onboarding seen, the setup done and all permissions granted.
        shadowOf(app.packageManager).setSystemFeature("com.motorola.om", true)
        koin.get<SpaceStateSource>()()
        koin.get<SpacesAppStateRepository>().setAppOpened()
        grantStartPermissions()
        // The predefined space that the database was created with.
        val first = 1L
        val currentSpace = koin.get<GetCurrentSpace>()

        // One space: a click starts it.
        val (service, tile) = bind()
        waitFor("the stored space") { service.spaces.size == 1 }
        tile.onClick(Binder())
        waitFor("the started space") { currentSpace() == first }
        waitFor("the collapsed shade") { shadowOf(app).peekNextStartedActivity()?.component?.className == SelfDestroyActivity::class.java.name }
        // The shade opened again shows the running space.
        tile.onStopListening()
        tile.onStartListening()
        waitFor("the active tile") { service.qsTile.state == Tile.STATE_ACTIVE }
        shadowOf(app).clearNextStartedActivities()

        // A click while it runs asks to stop it.
        tile.onClick(Binder())
        waitFor("the stop confirmation") { shadowOf(app).peekNextStartedActivity() != null }
        val stop = shadowOf(app).nextStartedActivity
        assertEquals("com.motorola.om.authenticationactivity.STOP_SPACE", stop.action)
        assertEquals("QUICK_SETTINGS", stop.getStringExtra("com.motorola.om.manager.service.EXTRA_SOURCE"))

        // Stopped, with two spaces: the chooser opens and its pick starts that space.
        koin.get<SetSpaceStopped>().let { stopSpace -> thread { runBlocking { stopSpace() } }.join() }
        val second = store("Study")
        waitFor("both spaces") { service.spaces.size == 2 }
        tile.onClick(Binder())
        waitFor("the chooser") { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(OmTileActivity::class.java.name, chooser.component?.className)
        val activity = Robolectric.buildActivity(OmTileActivity::class.java, chooser).setup().get()
        waitFor("the chooser dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list_spaces_recycleView)!!
        list.getChildAt(1).performClick()
        waitFor("the chosen space") { currentSpace() == second }
        assertTrue(activity.isFinishing)
    }
}
