/*
 * Content observer that stops the service's components controller on each change notification,
 * with a debug log when enabled.
 */
package app.space

import android.database.ContentObserver
import android.os.Handler
import android.util.Log
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.spacemanager.SpaceManagerService

class WeatherChangeObserver(private val service: SpaceManagerService, handler: Handler) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "weather change")
        }
        // selfChange is not inspected, so changes made by this process also stop the components.
        service.componentsController.value.stop()
    }
}
