/*
 * Resolves one dependency from the Koin scope of the given Android component, with an integer code
 * fixed at construction choosing which type. Each call to invoke asks inst.getKoinScope() for the
 * type mapped to field and returns it as Any?, so callers must cast the result to the type they
 * expect. Because the class is a zero-argument function, an instance can be passed wherever a ()
 * -> Any? supplier is accepted, and the lookup happens only when that function is called.
 */
package app.tile

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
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
import viewmodel.SessionOnboardingViewModel

/**
 * inst supplies the scope and field selects the type. The object keeps no other state, so every
 * call for a given code repeats the same lookup, and whether it yields a shared or a fresh object
 * depends on how the scope declares that type.
 */
class DependencyProvider(val inst: ComponentCallbacks, val field: Int) : Lambda<Any?>(0), () -> Any? {
    public override fun invoke(): Any? {
        // Several codes resolve the same type: 2 and 18 give GetSpace, 3 and 13 SetSpaceStarted, 5
        // and 19 GetCurrentSpace, 7 and 25 GetIsAllPermissionsAllowed, 8 and 22 DialogStateHolder,
        // 14 and 15 BiometricAuthentication, and 16 and 28 TimerWrapperFactory.
        when (field) {
            1 -> {
                // Null for both the qualifier and the parameters asks for the unqualified
                // definition of the class with no arguments; if the scope has no such definition,
                // Koin throws rather than returning null.
                return inst.getKoinScope().get(GetSpaces::class, null, null)
            }

            2 -> {
                return inst.getKoinScope().get(GetSpace::class, null, null)
            }

            3 -> {
                return inst.getKoinScope().get(SetSpaceStarted::class, null, null)
            }

            4 -> {
                return inst.getKoinScope().get(CheckForUnwantedBehavior::class, null, null)
            }

            5 -> {
                return inst.getKoinScope().get(GetCurrentSpace::class, null, null)
            }

            6 -> {
                return inst.getKoinScope().get(GetOnBoardIsAlreadySeen::class, null, null)
            }

            7 -> {
                return inst.getKoinScope().get(GetIsAllPermissionsAllowed::class, null, null)
            }

            8 -> {
                return inst.getKoinScope().get(DialogStateHolder::class, null, null)
            }

            9 -> {
                return inst.getKoinScope().get(UnpluggedUsesFeatureProvider::class, null, null)
            }

            10 -> {
                return inst.getKoinScope().get(MotoStatusBarManager::class, null, null)
            }

            11 -> {
                return inst.getKoinScope().get(GetDefaultPreloadedSpace::class, null, null)
            }

            // Code 0 sits out of numeric order, but it resolves CheckinEventHandler just like 12
            // and the else branch.
            0 -> {
                return inst.getKoinScope().get(CheckinEventHandler::class, null, null)
            }

            12 -> {
                return inst.getKoinScope().get(CheckinEventHandler::class, null, null)
            }

            13 -> {
                return inst.getKoinScope().get(SetSpaceStarted::class, null, null)
            }

            14 -> {
                return inst.getKoinScope().get(BiometricAuthentication::class, null, null)
            }

            15 -> {
                return inst.getKoinScope().get(BiometricAuthentication::class, null, null)
            }

            16 -> {
                return inst.getKoinScope().get(TimerWrapperFactory::class, null, null)
            }

            17 -> {
                return inst.getKoinScope().get(SetWasSpaceOnboardingSeen::class, null, null)
            }

            18 -> {
                return inst.getKoinScope().get(GetSpace::class, null, null)
            }

            19 -> {
                return inst.getKoinScope().get(GetCurrentSpace::class, null, null)
            }

            20 -> {
                return inst.getKoinScope().get(UpdateSpace::class, null, null)
            }

            21 -> {
                // Example: DependencyProvider(component, 21)() returns the ScreenTimeController
                // bound in component's scope.
                return inst.getKoinScope().get(ScreenTimeController::class, null, null)
            }

            22 -> {
                return inst.getKoinScope().get(DialogStateHolder::class, null, null)
            }

            23 -> {
                return inst.getKoinScope().get(DisplayMonitor::class, null, null)
            }

            24 -> {
                return inst.getKoinScope().get(SessionOnboardingViewModel::class, null, null)
            }

            25 -> {
                return inst.getKoinScope().get(GetIsAllPermissionsAllowed::class, null, null)
            }

            26 -> {
                return inst.getKoinScope().get(ServiceComponent::class, null, null)
            }

            27 -> {
                return inst.getKoinScope().get(LidStatusViewModel::class, null, null)
            }

            28 -> {
                return inst.getKoinScope().get(TimerWrapperFactory::class, null, null)
            }

            else -> {
                // Every code outside 0 to 28 has no branch of its own and lands here. For example,
                // 29 or -1 yields a CheckinEventHandler instead of failing.
                return inst.getKoinScope().get(CheckinEventHandler::class, null, null)
            }
        }
    }
}
