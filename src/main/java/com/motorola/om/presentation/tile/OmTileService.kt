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
import app.tile.LidStateLogger
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.log.Logger
import com.motorola.om.core.util.StorageUtil
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.manager.core.checkin.CheckinEventHandler.Companion.AppEntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import motorola.core_services.misc.MotoDesktopManager
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

/**
 * Quick Settings tile. It is available only for the system user, with no desktop connected, the
 * app enabled and a current space found. A click exits the current space by launching the home
 * screen.
 */
class OmTileService : TileService() {

    private val getSpace by lazy(SYNCHRONIZED) {
        GetSpace(this)
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The scope is cancelled in
     * onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var spaces: List<Space> = emptyList()
    private val settings by lazy(SYNCHRONIZED) { CachedSettings(this) }
    private val checkForUnwantedBehavior by lazy(SYNCHRONIZED) { CheckForUnwantedBehavior(this) }
    private val getCurrentSpace by lazy(SYNCHRONIZED) { GetCurrentSpace(this) }
    private val lidManager by lazy(SYNCHRONIZED) { LidManager(this) }
    /**
     * Computed once, on first access. If it throws, the next access runs it again.
     */
    private val featureFlag by lazy { settings.isSpacesFeatureAvailableInTheDevice() }
    private val lidListener = LidStateLogger()

    /**
     * Returns false when the UserManager service cannot be obtained.
     */
    fun isPrimaryUser(): Boolean {
        val userManager: UserManager? = applicationContext.getSystemService(Context.USER_SERVICE) as? UserManager
        return userManager?.isSystemUser ?: false
    }

    private fun isFeatureEnabled() = featureFlag

    private fun showTileUnavailable() {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "showTileUnavailable")
        }

        qsTile?.apply {
            state = Tile.STATE_UNAVAILABLE
            subtitle = ""
            // A NullPointerException from updateTile is logged instead of propagating out of the
            // tile callback.
            try {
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

    private fun updateTile() {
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

        // Any one of these conditions marks the tile unavailable without looking up the space.
        if (!isPrimaryUser() || isDesktopModeRunning || !isApplicationEnabled) {
            showTileUnavailable()

            return
        }

        // The space lookup runs on the IO scope. Tile writes switch back to Main inside it.
        scope.launch { updateTileStateInternal() }
    }

    override fun onBind(intent: Intent?): IBinder? {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onBind - $intent")
        }

        // Non-system users get the default binding, with no storage wait and no refresh.
        if (!isPrimaryUser()) {
            return super.onBind(intent)
        }

        // A failed feature check counts as unavailable, so binding still succeeds.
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
                updateTile()
            }
        }

        return super.onBind(intent)
    }

    override fun onClick() {
        super.onClick()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onClick")
        }
        onClickInternal(AppEntryPoints.QUICK_SETTINGS)
    }

    private fun onClickInternal(appEntryPoints: AppEntryPoints) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onClickInternal")
        }
        // When this returns true, the click is ignored entirely.
        if (checkForUnwantedBehavior()) {
            return
        }
        qsTile?.apply {
            // This return is non-local because apply is inline. It exits onClickInternal, so the
            // run branch below is not reached.
            if (!isPrimaryUser()) {
                if (Logger.isDebugEnabled) {
                    Log.w(Logger.tag, "onClick, tile has been released or isPrimaryUser = (${isPrimaryUser()})")
                }
                return
            }

            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "lidManager.lidCurrentState: " + lidManager.lidState)
            }

            scope.launch { onTileClick(appEntryPoints) }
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
        lidManager.registerListener(lidListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onDestroy")
        }
        // Cancelling here also cancels pending lookups and click handling.
        scope.cancel()
        lidManager.unregisterListener(lidListener)
    }

    override fun onStartListening() {
        super.onStartListening()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStartListening")
        }
        updateTile()
    }

    override fun onStopListening() {
        super.onStopListening()
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "onStopListening")
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Returns false without a lookup when the feature is off. Otherwise true only if the
         * current space id resolves to a space.
         */
        private suspend fun OmTileService.isSpaceAvailable(): Boolean {
            if (!isFeatureEnabled()) {
                return false
            }
            val currentSpaceId = getCurrentSpace()
            val space = getSpace.invoke(currentSpaceId)

            return space != null
        }

        suspend fun OmTileService.initiateSpaceExit(appEntryPoints: AppEntryPoints) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "initiateSpaceExit")
            }

            val currentSpaceId = getCurrentSpace()
            // The space is only logged here. The exit itself is the home intent below.
            val space = getSpace.invoke(currentSpaceId)

            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "initiateSpaceExit, Finishing space $space")
            }

            // startActivityAndCollapse is called on the main thread.
            withContext(Dispatchers.Main) {
                val homeIntent = Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityCollapsing(this@initiateSpaceExit, homeIntent)
            }
        }

        private suspend fun OmTileService.showTileAvailable() {
            withContext(Dispatchers.Main) {
                qsTile?.apply {
                    state = Tile.STATE_ACTIVE
                    updateTile()
                }
            }
        }

        private fun startActivityCollapsing(service: OmTileService, i: Intent) {
            // API 34 and later use the PendingIntent overload. Earlier releases pass the Intent
            // directly.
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
                service.startActivityAndCollapse(i)
            }
        }

        private suspend fun OmTileService.updateTileStateInternal() {
            if (isSpaceAvailable()) {
                showTileAvailable()
            } else {
                withContext(Dispatchers.Main) {
                    // showTileUnavailable writes to qsTile, so it is moved to Main like
                    // showTileAvailable.
                    showTileUnavailable()
                }
            }
        }

        private suspend fun OmTileService.onTileClick(appEntryPoints: AppEntryPoints) {
            if (isSpaceAvailable()) {
                initiateSpaceExit(appEntryPoints)
            }
            // Tile state is recomputed after every click, whether or not an exit was started.
            updateTileStateInternal()
        }
    }
}
