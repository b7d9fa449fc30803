package app.tile

import android.content.ComponentCallbacks
import app.common.ApplicationProvider
import app.model.ModelRegistry
import app.onboarding.ui.LidStatusViewModel
import app.service.ServiceComponent
import app.timer.DialogStateHolder
import com.motorola.om.core.providers.feature.UnpluggedUsesFeatureProvider
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaces
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.domain.usecase.SetWasSpaceOnboardingSeen
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.ScreenTimeController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.monitor.DisplayMonitor
import com.motorola.om.manager.statusbar.MotoStatusBarManager
import kotlin.jvm.internal.Lambda

/**
 * One zero-argument lambda class stands in for many lazy lookups. field picks which type is
 * resolved from the scope of inst, so each number must keep meaning the same type wherever it is
 * passed in.
 */
class DependencyProvider(val inst: ComponentCallbacks, val field: Int) : Lambda<Any?>(0), () -> Any? {
    public override fun invoke(): Any? {
        // Several numbers resolve the same type (0, 12 and else give CheckinEventHandler; 3 and
        // 13, 14 and 15, 16 and 28 also pair up). Call sites can share a type without sharing a
        // number, so removing one case reroutes only that number.
        when (field) {
            1 -> {
                return ApplicationProvider.getScope(inst).get(null, GetSpaces::class, null)
            }

            2 -> {
                return ApplicationProvider.getScope(inst).get(null, GetSpace::class, null)
            }

            3 -> {
                return ApplicationProvider.getScope(inst).get(null, SetSpaceStarted::class, null)
            }

            4 -> {
                return ApplicationProvider.getScope(inst).get(null, CheckForUnwantedBehavior::class, null)
            }

            5 -> {
                return ApplicationProvider.getScope(inst).get(null, GetCurrentSpace::class, null)
            }

            6 -> {
                return ApplicationProvider.getScope(inst).get(null, GetOnBoardIsAlreadySeen::class, null)
            }

            7 -> {
                return ApplicationProvider.getScope(inst).get(null, GetIsAllPermissionsAllowed::class, null)
            }

            8 -> {
                return ApplicationProvider.getScope(inst).get(null, DialogStateHolder::class, null)
            }

            9 -> {
                return ApplicationProvider.getScope(inst).get(null, UnpluggedUsesFeatureProvider::class, null)
            }

            10 -> {
                return ApplicationProvider.getScope(inst).get(null, MotoStatusBarManager::class, null)
            }

            11 -> {
                return ApplicationProvider.getScope(inst).get(null, GetDefaultPreloadedSpace::class, null)
            }

            0 -> {
                return ApplicationProvider.getScope(inst).get(null, CheckinEventHandler::class, null)
            }

            12 -> {
                return ApplicationProvider.getScope(inst).get(null, CheckinEventHandler::class, null)
            }

            13 -> {
                return ApplicationProvider.getScope(inst).get(null, SetSpaceStarted::class, null)
            }

            14 -> {
                return ApplicationProvider.getScope(inst).get(null, BiometricAuthentication::class, null)
            }

            15 -> {
                return ApplicationProvider.getScope(inst).get(null, BiometricAuthentication::class, null)
            }

            16 -> {
                return ApplicationProvider.getScope(inst).get(null, TimerWrapperFactory::class, null)
            }

            17 -> {
                return ApplicationProvider.getScope(inst).get(null, SetWasSpaceOnboardingSeen::class, null)
            }

            18 -> {
                return ApplicationProvider.getScope(inst).get(null, GetSpace::class, null)
            }

            19 -> {
                return ApplicationProvider.getScope(inst).get(null, GetCurrentSpace::class, null)
            }

            20 -> {
                return ApplicationProvider.getScope(inst).get(null, UpdateSpace::class, null)
            }

            21 -> {
                return ApplicationProvider.getScope(inst).get(null, ScreenTimeController::class, null)
            }

            22 -> {
                return ApplicationProvider.getScope(inst).get(null, DialogStateHolder::class, null)
            }

            23 -> {
                return ApplicationProvider.getScope(inst).get(null, DisplayMonitor::class, null)
            }

            24 -> {
                return ApplicationProvider.getScope(inst).get(null, ModelRegistry::class, null)
            }

            25 -> {
                return ApplicationProvider.getScope(inst).get(null, GetIsAllPermissionsAllowed::class, null)
            }

            26 -> {
                return ApplicationProvider.getScope(inst).get(null, ServiceComponent::class, null)
            }

            27 -> {
                return ApplicationProvider.getScope(inst).get(null, LidStatusViewModel::class, null)
            }

            28 -> {
                return ApplicationProvider.getScope(inst).get(null, TimerWrapperFactory::class, null)
            }

            else -> {
                // Any number without a case, including negatives and anything above 28, resolves
                // CheckinEventHandler instead of failing. Because invoke returns Any?, a wrong
                // number only shows up where the caller casts the result.
                return ApplicationProvider.getScope(inst).get(null, CheckinEventHandler::class, null)
            }
        }
    }
}
