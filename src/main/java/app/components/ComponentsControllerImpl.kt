package app.components

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.controller.ComponentsController

/**
 * Enables the app's activity components in [ACTIVITY_COMPONENTS] while a space runs (start,
 * resume) and disables them when it is paused, stopped or released.
 */
class ComponentsControllerImpl(private val application: Application) : ComponentsController {

    override fun start() = setEnabled(true)

    override fun stop() = setEnabled(false)

    override fun pause() = setEnabled(false)

    override fun resume() = setEnabled(true)

    override fun release() = setEnabled(false)

    private fun setEnabled(enabled: Boolean) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "components enabled=$enabled")
        }
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        ACTIVITY_COMPONENTS.forEach {
            application.packageManager.setComponentEnabledSetting(
                ComponentName(application, it), state, PackageManager.DONT_KILL_APP
            )
        }
    }

    companion object {
        /** Class names of the activity components a running space uses; none are declared yet. */
        val ACTIVITY_COMPONENTS: List<String> = emptyList()
    }
}
