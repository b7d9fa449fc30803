/*
 * Backs a Quick Settings tile whose state and click handling run in coroutines on one IO scope
 * that the service owns. When the tile starts listening, updateTile runs a few synchronous checks
 * and then hands off to updateTileCoroutine. onBind waits for storage to be mounted before it
 * starts loading spaces. Clicks go to OnTileClickCoroutine, which uses the helper methods here;
 * initiateSpaceExit and syncState switch to the main thread. Use cases are resolved lazily on
 * first use. The lid listener is registered in onCreate and removed in onDestroy, which also
 * cancels the scope.
 */
package com.motorola.om.presentation.tile

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.UserManager
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log
import app.tile.DependencyProvider
import app.tile.LaunchUnpluggedAppContinuation
import app.tile.LidStateLogger
import app.tile.OnTileClickCoroutine
import app.tile.StopSpaceBroadcastContinuation
import app.tile.TileLazyProvider
import app.tile.updateTileCoroutine
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.core.util.StorageUtil
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaces
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import motorola.core_services.misc.MotoDesktopManager
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

/**
 * Quick Settings tile. It is available only for the system user, with no desktop connected, the
 * app enabled and the feature present. A click with the lid closed asks to open the device, a
 * click while a space runs asks to stop it, and otherwise a space is started or chosen.
 */
class OmTileService : TileService() {

    /**
     * Exposed as a Lazy rather than delegated, so callers read getSpace.value; isSpaceAvailable
     * reaches its repository through it.
     */
    val getSpace: Lazy<GetSpace> = lazy(SYNCHRONIZED) {
        DependencyProvider(this, 2)() as GetSpace
    }

    /**
     * SupervisorJob keeps one failed tile or click coroutine from cancelling the others. Once
     * onDestroy cancels the scope, any later launch on it is cancelled at once.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Replaced by LoadTileServiceSpacesCoroutine on every emission of the stored spaces.
     */
    @JvmField
    var spaces: List<Space> = emptyList()
    /**
     * SYNCHRONIZED because these may be first read from IO coroutines and the main thread at once;
     * only one instance is created.
     */
    val getSpaces by lazy(SYNCHRONIZED) { DependencyProvider(this, 1)() as GetSpaces }
    val setSpaceStarted by lazy(SYNCHRONIZED) { DependencyProvider(this, 3)() as SetSpaceStarted }
    private val checkForUnwantedBehavior by lazy(SYNCHRONIZED) { DependencyProvider(this, 4)() as CheckForUnwantedBehavior }
    /**
     * The use case is invoked as getCurrentSpace.value() to get the current space id.
     */
    val getCurrentSpace: Lazy<GetCurrentSpace> = lazy(SYNCHRONIZED) { DependencyProvider(this, 5)() as GetCurrentSpace }
    val getOnBoardIsAlreadySeen by lazy(SYNCHRONIZED) { DependencyProvider(this, 6)() as GetOnBoardIsAlreadySeen }
    val getIsAllPermissionsAllowed by lazy(SYNCHRONIZED) { DependencyProvider(this, 7)() as GetIsAllPermissionsAllowed }
    val checkinEventHandler by lazy(SYNCHRONIZED) { DependencyProvider(this, 0)() as CheckinEventHandler }
    /**
     * Koin resolves this on first access, not when the service is constructed.
     */
    val spacesAppStateRepository: SpacesAppStateRepository by inject()
    @Suppress("UNCHECKED_CAST")
    val unpluggedUsesFeatureProvider by lazy(SYNCHRONIZED, TileLazyProvider(this, 2) as () -> UnpluggedUsesFeatureProvider)
    /**
     * Built on first access, which normally happens in onCreate when the listener is registered.
     */
    val lidManager by lazy(SYNCHRONIZED) { LidManager(this) }
    @Suppress("UNCHECKED_CAST")
    private val featureFlag by lazy(TileLazyProvider(this, 0) as () -> Boolean)
    /**
     * Starts collecting the stored spaces once, then refreshes the tile.
     */
    private val loadSpaces = lazy(SYNCHRONIZED, TileLazyProvider(this, 1))
    /**
     * Only this instance is ever registered with lidManager, so onDestroy removes the same
     * listener.
     */
    private val lidListener = LidStateLogger()

    /**
     * A click goes on only while the settings show no unwanted state (CheckForUnwantedBehavior).
     */
    val exitSafety = ExitSafety()

    /**
     * An inner class, so it can reach the private checkForUnwantedBehavior. The check runs again
     * on every read of isSafeToExit.
     */
    inner class ExitSafety {
        val isSafeToExit: Boolean
            get() = !checkForUnwantedBehavior()
    }

    fun isPrimaryUser(): Boolean {
        // The safe cast gives null if the service is missing, and the method then returns false.
        val userManager: UserManager? = applicationContext.getSystemService(Context.USER_SERVICE) as? UserManager
        return userManager?.isSystemUser ?: false
    }

    fun isFeatureEnabled() = featureFlag

    fun showTileUnavailable() {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "showTileUnavailable")
        }

        // qsTile is null when the tile has been released; the run branch then only logs.
        qsTile?.apply {
            state = Tile.STATE_UNAVAILABLE
            // Clears any subtitle left from an earlier available state.
            subtitle = ""
            try {
                // Inside apply this resolves to Tile.updateTile, which pushes the state to the
                // system UI, not to the service method below.
                updateTile()
            } catch (e: NullPointerException) {
                Log.e(Logger.tag, "unexpected error when updating QSTile", e)
            }
        } ?: run {
            if (Logger.isDebugEnabled) {
                Log.w(Logger.tag, "showTileUnavailable, tile has been released")
            }
        }
    }

    /**
     * For example, on a secondary user or with a desktop connected, the tile turns unavailable
     * synchronously and no coroutine is launched.
     */
    fun updateTile() {
        val isDesktopModeRunning = MotoDesktopManager.isDesktopConnected(applicationContext)
        val isApplicationEnabled = applicationInfo.enabled

        if (Logger.isDebugEnabled) {
            Log.d(
                Logger.tag,
                "updateTile, isPrimaryUser: " + isPrimaryUser() +
                    "isDesktopModeRunning: " + isDesktopModeRunning +
                    "isApplicationEnabled: " + isApplicationEnabled
            )
        }

        if (!isPrimaryUser() || isDesktopModeRunning || !isApplicationEnabled) {
            showTileUnavailable()

            return
        }

        // Returns immediately; the rest of the refresh runs on the IO scope.
        scope.launch { updateTileCoroutine(this@OmTileService) }
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onBind - $intent")
        }

        // Non-system users bind without loading spaces, and onStartListening then shows them an
        // unavailable tile.
        if (!isPrimaryUser()) {
            return super.onBind(intent)
        }

        // A RuntimeException from the first feature check counts as unavailable, so binding still
        // succeeds.
        val isFeatureAvailable = try {
            isFeatureEnabled()
        } catch (e: RuntimeException) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "onBind, unable to check feature is available")
            }
            false
        }

        // refresh the tile once storage is ready
        if (isFeatureAvailable) {
            // The callback runs on the main executor once the volume is mounted.
            StorageUtil.waitForVolumeMounted(
                applicationContext,
                applicationContext.mainExecutor,
            ) {
                // Reading the lazy runs the loader only the first time, so later binds do not
                // start a second collection.
                loadSpaces.value
            }
        }

        return super.onBind(intent)
    }

    override fun onClick() {
        super.onClick()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onClick")
        }
        // The entry point travels to the click coroutine and from there to initiateSpaceExit.
        onClickInternal(AppEntryPoints.QUICK_SETTINGS)
    }

    private fun onClickInternal(appEntryPoints: AppEntryPoints) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onClickInternal")
        }
        qsTile?.apply {
            // A return here exits onClickInternal itself, since apply is inline.
            if (!isPrimaryUser()) {
                if (Logger.isDebugEnabled) {
                    Log.w(Logger.tag, "onClick, tile has been released or isPrimaryUser = (${isPrimaryUser()})")
                }
                return
            }

            if (Logger.isDebugEnabled) {
                // The lid state is only logged here; the click coroutine decides what to do with
                // it.
                Log.d(Logger.tag, "lidManager.lidCurrentState: " + lidManager.lidState)
            }

            // The click returns at once; all decisions happen in the coroutine.
            scope.launch { OnTileClickCoroutine(this@OmTileService, appEntryPoints)() }
        } ?: run {
            if (Logger.isDebugEnabled) {
                Log.w(Logger.tag, "onClick, tile has been released or isPrimaryUser = (${isPrimaryUser()})")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onCreate")
        }
        // The lid listener stays registered for the whole service lifetime, until onDestroy.
        lidManager.registerListener(lidListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onDestroy")
        }
        // Cancelling the scope stops pending tile updates and click handling before the listener
        // is removed.
        scope.cancel()
        lidManager.unregisterListener(lidListener)
    }

    override fun onStartListening() {
        super.onStartListening()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStartListening")
        }
        // Runs every time the tile becomes visible, so the checks are repeated on each show.
        updateTile()
    }

    override fun onStopListening() {
        super.onStopListening()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStopListening")
        }
    }

    suspend fun isSpaceAvailable(): Boolean {
        // With the feature off it returns false without touching the repository.
        if (!isFeatureEnabled()) {
            return false
        }
        val currentSpaceId = getCurrentSpace.value()
        val space = getSpace.value.repository.getSpaceById(currentSpaceId)

        // True only when the current id matches a stored space.
        return space != null
    }

    /**
     * Asks to stop the running space: AuthenticationActivity STOP_SPACE, with the entry point as
     * its source, started on the main thread.
     */
    suspend fun initiateSpaceExit(appEntryPoints: AppEntryPoints) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "initiateSpaceExit")
        }
        // The continuation is cast to a suspend block, so the caller suspends until it finishes on
        // Dispatchers.Main.
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.Main,
            StopSpaceBroadcastContinuation(this, appEntryPoints, null) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * The tile cannot go on by itself (feature off, onboarding, setup or permissions missing, or
     * no space stored): the app is opened to finish it.
     */
    suspend fun syncState() {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "syncState")
        }
        // The cast works the same way as in initiateSpaceExit, and the caller suspends until the
        // app launch finishes on the main thread.
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.Main,
            LaunchUnpluggedAppContinuation(this, null) as suspend CoroutineScope.() -> Any?
        )
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun startActivityCollapsing(service: OmTileService, i: Intent) {
            // From API 34 the intent is wrapped in an immutable PendingIntent with request code
            // 100, the form that API level expects.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // UPSIDE_DOWN_CAKE ~= API Level 34
                service.startActivityAndCollapse(
                    PendingIntent.getActivity(
                        service,
                        100,
                        i,
                        PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            } else {
                // Older releases accept the Intent directly.
                service.startActivityAndCollapse(i)
            }
        }
    }
}
