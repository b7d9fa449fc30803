/*
 * Lazy-initializer lambda: each instance stores a component and a numeric selector, and each
 * invoke asks Koin again for the matching dependency. The result comes back typed as Any, so the
 * caller must cast it to the expected use case or controller.
 */
package app.timer

import android.content.ComponentCallbacks
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaceOnboardingIsAlreadySeen
import com.motorola.om.domain.usecase.ResetChronometerTimeRequested
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.monitor.DisplayMonitor
import kotlin.jvm.internal.Lambda
import notification.NotificationHelper
import org.koin.android.ext.android.get

// Resolves the dependency selected by type from the component's Koin scope.
class ServiceLookup(private val context: ComponentCallbacks, private val type: Int) : Lambda<Any>(0), () -> Any {
    /**
     * Selectors 0 to 11 map to fixed types, and 2 and 11 both resolve ScreenTimeController. Any
     * other value, including a negative one, falls through to DisplayMonitor. For example, type 4
     * yields SetSpaceStopped, which the caller casts back from Any. If Koin has no definition for
     * the chosen type, get throws instead of returning null.
     */
    public open override fun invoke(): Any {
        when (type) {
            0 -> return context.get<ResetChronometerTimeRequested>()
            1 -> return context.get<AudioFocusController>()
            2 -> return context.get<ScreenTimeController>()
            3 -> return context.get<UpdateSpace>()
            4 -> return context.get<SetSpaceStopped>()
            5 -> return context.get<GetSpace>()
            6 -> return context.get<GetCurrentSpace>()
            7 -> return context.get<BiometricAuthentication>()
            8 -> return context.get<GetSpaceOnboardingIsAlreadySeen>()
            9 -> return context.get<CheckinEventHandler>()
            10 -> return context.get<NotificationHelper>()
            11 -> return context.get<ScreenTimeController>()
            else -> return context.get<DisplayMonitor>()
        }
    }
}
