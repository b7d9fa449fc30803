/*
 * Acts as a factory function that resolves one dependency from the Koin scope of the given
 * ComponentCallbacks, picked by the index fixed at construction. Each invoke calls getKoinScope
 * and get again, and nothing is cached here. Indexes 0 to 28 map to listed types, and any other
 * value, negative ones included, resolves LidManager. Several types appear under two indexes, so
 * changing one entry does not change the other.
 */
package app.provider

import android.content.ComponentCallbacks
import com.motorola.om.core.lid.LidManager
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.core.weather.WeatherProvider
import com.motorola.om.domain.controller.ComponentsController
import com.motorola.om.domain.repository.SpacesAppStateRepository
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.SetIsSpaceTimeOver
import com.motorola.om.domain.usecase.SetSpaceStartedSettings
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.domain.usecase.SetSpaceStoppedSettings
import com.motorola.om.domain.usecase.qs.GetRendaDex
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import org.koin.android.ext.android.getKoinScope
import app.timer.DialogStateHolder
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import app.controller.SessionController

class DependencyLazy(private val callbacks: ComponentCallbacks, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // These index pairs resolve the same type: 1 and 9 (GetCurrentSpace), 2 and 8 (GetSpace),
        // 5 and 21 (CheckinEventHandler), 14 and 18 (ScreenTimeController), 19 and 24
        // (CheckForUnwantedBehavior), and 25 and 28 (SpacesAppStateRepository). Whether a pair
        // yields one shared instance depends on how that type is declared in the Koin modules.
        when (index) {
            // getKoinScope gives the component's own scope when it is a Koin scope component and
            // the root scope otherwise. get is called with no qualifier and no parameters, so each
            // branch takes the default definition of its type in that scope.
            0 -> return callbacks
                .getKoinScope()
                .get(GetRendaDex::class, null, null)

            1 -> return callbacks
                .getKoinScope()
                .get(GetCurrentSpace::class, null, null)

            2 -> return callbacks
                .getKoinScope()
                .get(GetSpace::class, null, null)

            3 -> return callbacks
                .getKoinScope()
                .get(SetSpaceStartedSettings::class, null, null)

            4 -> return callbacks
                .getKoinScope()
                .get(SetSpaceStoppedSettings::class, null, null)

            5 -> return callbacks
                .getKoinScope()
                .get(CheckinEventHandler::class, null, null)

            6 -> return callbacks
                .getKoinScope()
                .get(SetIsSpaceTimeOver::class, null, null)

            7 -> return callbacks
                .getKoinScope()
                .get(WeatherProvider::class, null, null)

            8 -> return callbacks
                .getKoinScope()
                .get(GetSpace::class, null, null)

            9 -> return callbacks
                .getKoinScope()
                .get(GetCurrentSpace::class, null, null)

            10 -> return callbacks
                .getKoinScope()
                .get(LauncherSettingsProvider::class, null, null)

            11 -> return callbacks
                .getKoinScope()
                .get(AppsBlocker::class, null, null)

            12 -> return callbacks
                .getKoinScope()
                .get(SessionController::class, null, null)

            13 -> return callbacks
                .getKoinScope()
                .get(AudioFocusController::class, null, null)

            14 -> return callbacks
                .getKoinScope()
                .get(ScreenTimeController::class, null, null)

            15 -> return callbacks
                .getKoinScope()
                .get(DndController::class, null, null)

            16 -> return callbacks
                .getKoinScope()
                .get(InterruptionFilterReceiver::class, null, null)

            17 -> return callbacks
                .getKoinScope()
                .get(SetSpaceStopped::class, null, null)

            18 -> return callbacks
                .getKoinScope()
                .get(ScreenTimeController::class, null, null)

            19 -> return callbacks
                .getKoinScope()
                .get(CheckForUnwantedBehavior::class, null, null)

            20 -> return callbacks
                .getKoinScope()
                .get(ComponentsController::class, null, null)

            21 -> return callbacks
                .getKoinScope()
                .get(CheckinEventHandler::class, null, null)

            22 -> return callbacks
                .getKoinScope()
                .get(GetOnBoardIsAlreadySeen::class, null, null)

            23 -> return callbacks
                .getKoinScope()
                .get(GetIsAllPermissionsAllowed::class, null, null)

            24 -> return callbacks
                .getKoinScope()
                .get(CheckForUnwantedBehavior::class, null, null)

            25 -> return callbacks
                .getKoinScope()
                .get(SpacesAppStateRepository::class, null, null)

            26 -> return callbacks
                .getKoinScope()
                .get(UnpluggedUsesFeatureProvider::class, null, null)

            27 -> return callbacks
                .getKoinScope()
                .get(DialogStateHolder::class, null, null)

            // Index 28 is the last listed case; 29 and above fall through to LidManager.
            28 -> return callbacks
                .getKoinScope()
                .get(SpacesAppStateRepository::class, null, null)

            else -> return callbacks
                .getKoinScope()
                .get(LidManager::class, null, null)
        }
    }
}
