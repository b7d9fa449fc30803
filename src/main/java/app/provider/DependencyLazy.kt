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
import d3.F
import app.timer.DialogStateHolder
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import app.controller.SessionController

/**
 * Resolves one dependency per index on every invoke, with no caching of its own. Each index is a
 * fixed slot, not a type: GetSpace sits at 2 and 8, GetCurrentSpace at 1 and 9,
 * CheckinEventHandler at 5 and 21, ScreenTimeController at 14 and 18, CheckForUnwantedBehavior at
 * 19 and 24, SpacesAppStateRepository at 25 and 28. Renumbering changes what existing callers
 * receive.
 */
class DependencyLazy(private val callbacks: ComponentCallbacks, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Valid indices are 0 to 28; every other value, negatives included, falls to the else
        // branch and yields a LidManager instead of failing.
        when (index) {
            0 -> return F
                .s(callbacks)
                .a(null, GetRendaDex::class, null)

            1 -> return F
                .s(callbacks)
                .a(null, GetCurrentSpace::class, null)

            2 -> return F
                .s(callbacks)
                .a(null, GetSpace::class, null)

            3 -> return F
                .s(callbacks)
                .a(null, SetSpaceStartedSettings::class, null)

            4 -> return F
                .s(callbacks)
                .a(null, SetSpaceStoppedSettings::class, null)

            5 -> return F
                .s(callbacks)
                .a(null, CheckinEventHandler::class, null)

            6 -> return F
                .s(callbacks)
                .a(null, SetIsSpaceTimeOver::class, null)

            7 -> return F
                .s(callbacks)
                .a(null, WeatherProvider::class, null)

            // Same type as index 2, kept as its own slot because the index, not the type, selects
            // the branch.
            8 -> return F
                .s(callbacks)
                .a(null, GetSpace::class, null)

            9 -> return F
                .s(callbacks)
                .a(null, GetCurrentSpace::class, null)

            10 -> return F
                .s(callbacks)
                .a(null, LauncherSettingsProvider::class, null)

            11 -> return F
                .s(callbacks)
                .a(null, AppsBlocker::class, null)

            12 -> return F
                .s(callbacks)
                .a(null, SessionController::class, null)

            13 -> return F
                .s(callbacks)
                .a(null, AudioFocusController::class, null)

            14 -> return F
                .s(callbacks)
                .a(null, ScreenTimeController::class, null)

            15 -> return F
                .s(callbacks)
                .a(null, DndController::class, null)

            16 -> return F
                .s(callbacks)
                .a(null, InterruptionFilterReceiver::class, null)

            17 -> return F
                .s(callbacks)
                .a(null, SetSpaceStopped::class, null)

            18 -> return F
                .s(callbacks)
                .a(null, ScreenTimeController::class, null)

            19 -> return F
                .s(callbacks)
                .a(null, CheckForUnwantedBehavior::class, null)

            20 -> return F
                .s(callbacks)
                .a(null, ComponentsController::class, null)

            21 -> return F
                .s(callbacks)
                .a(null, CheckinEventHandler::class, null)

            22 -> return F
                .s(callbacks)
                .a(null, GetOnBoardIsAlreadySeen::class, null)

            23 -> return F
                .s(callbacks)
                .a(null, GetIsAllPermissionsAllowed::class, null)

            24 -> return F
                .s(callbacks)
                .a(null, CheckForUnwantedBehavior::class, null)

            25 -> return F
                .s(callbacks)
                .a(null, SpacesAppStateRepository::class, null)

            26 -> return F
                .s(callbacks)
                .a(null, UnpluggedUsesFeatureProvider::class, null)

            27 -> return F
                .s(callbacks)
                .a(null, DialogStateHolder::class, null)

            28 -> return F
                .s(callbacks)
                .a(null, SpacesAppStateRepository::class, null)

            else -> return F
                .s(callbacks)
                .a(null, LidManager::class, null)
        }
    }
}
