/*
 * Registers the dependency-injection definitions of a Koin module. Invoking the object with a
 * Module adds a definition for each listed class to it. Most entries are `single`, which builds
 * one shared instance the first time it is requested. The two `factory` entries run their lambda
 * on every resolution. Each `get()` call is filled by type from whatever definitions are loaded
 * when the instance is first built, so every constructor argument's type must be registered in
 * some loaded module.
 */
package app.space.di

import app.checkin.CheckinScheduler
import app.checkin.CheckinTrigger
import checkin.CheckinComponents
import com.motorola.om.domain.usecase.CheckForUnwantedBehavior
import com.motorola.om.domain.usecase.GetCurrentSpace
import com.motorola.om.domain.usecase.GetDefaultPreloadedSpace
import com.motorola.om.domain.usecase.GetIsAllPermissionsAllowed
import com.motorola.om.domain.usecase.GetOnBoardIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.GetSpaceOnboardingIsAlreadySeen
import com.motorola.om.domain.usecase.GetSpaces
import com.motorola.om.domain.usecase.GetSpacesByAllowedApp
import com.motorola.om.domain.usecase.ResetChronometerTimeRequested
import com.motorola.om.domain.usecase.SetIsSpaceTimeOver
import com.motorola.om.domain.usecase.SetRemainingTime
import com.motorola.om.domain.usecase.SetSpaceStarted
import com.motorola.om.domain.usecase.SetSpaceStartedSettings
import com.motorola.om.domain.usecase.SetSpaceStopped
import com.motorola.om.domain.usecase.SetSpaceStoppedSettings
import com.motorola.om.domain.usecase.SetWasSpaceOnboardingSeen
import com.motorola.om.domain.usecase.UpdateSpace
import com.motorola.om.domain.usecase.qs.GetRendaDex
import com.motorola.om.domain.usecase.time.TimerWrapperFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import spaces.home.HomeScreenGridMapper
import spaces.home.PermissionChecker
import spaces.home.SpaceCacheSource
import spaces.home.SpaceClockSource
import spaces.home.WidgetTimeStatusUseCase
import spaces.home.SpaceFeatureSource
import spaces.home.SpaceFilterSource
import spaces.home.SpaceListSource
import spaces.home.SpaceLocalSource
import spaces.home.SpacePairingSource
import spaces.home.WidgetStateUseCase
import spaces.home.SpaceReadSource
import spaces.home.SpaceRepositoryPort
import spaces.home.SpaceSessionSource
import spaces.home.WidgetConfigUseCase
import spaces.home.WidgetStatusUseCase
import spaces.home.SpaceTimeSource
import spaces.home.SpaceTimerSource
import spaces.home.WeatherUseCase
import spaces.home.SpaceWriteSource
import spaces.home.SpaceStateSource

/**
 * As a one-argument function over Module, the object can be passed wherever a module configuration
 * block is expected, and calling it has no effect beyond adding the definitions below.
 */
object UseCaseModule : Lambda<Unit>(1), (Module) -> Unit {
    override fun invoke(p1: Module) {
        // `run` makes `p1` the receiver, so each `single` and `factory` call below registers on
        // the module passed in.
        p1.run {
            // A `single` instance is reused for every later request. If a `get()` type has no
            // definition, Koin throws when the instance is first resolved, not when the module is
            // loaded.
            single { GetDefaultPreloadedSpace(get()) }

            single { GetSpaces(get()) }

            single { GetSpace(get()) }

            single { UpdateSpace(get()) }

            single { SpaceStateSource(get()) }

            single { SpaceListSource(get()) }

            single { SetSpaceStarted(get()) }

            single { SetSpaceStopped(get()) }

            // The three `get()` calls are resolved independently, each by the type of its own
            // constructor parameter.
            single { CheckForUnwantedBehavior(get(), get(), get()) }

            single { GetCurrentSpace(get()) }

            single { SpaceCacheSource(get()) }

            single { GetSpacesByAllowedApp(get()) }

            single { SpaceFilterSource() }

            single { SpaceReadSource(get()) }

            single { SetSpaceStartedSettings(get()) }

            single { SetSpaceStoppedSettings(get()) }

            // Two dependencies are resolved here, so both of their types must have definitions.
            single { SpaceWriteSource(get(), get()) }

            single { SetIsSpaceTimeOver(get()) }

            single { SpaceTimeSource() }

            single { SetRemainingTime(get()) }

            single { SpaceClockSource() }

            single { SpaceTimerSource() }

            single { HomeScreenGridMapper(get()) }

            single { SpacePairingSource() }

            single { SpaceRepositoryPort(get()) }

            single { WidgetStateUseCase() }

            single { WidgetConfigUseCase() }

            single { WidgetTimeStatusUseCase(get()) }

            single { WidgetStatusUseCase(get()) }

            single { ResetChronometerTimeRequested(get()) }

            single { GetRendaDex(get()) }

            single { CheckinTrigger() }

            single { CheckinComponents(get(), get()) }

            single { CheckinScheduler() }

            single { SpaceFeatureSource() }

            single { GetOnBoardIsAlreadySeen(get()) }

            single { PermissionChecker(get()) }

            single { GetIsAllPermissionsAllowed(get()) }

            single { SetWasSpaceOnboardingSeen(get()) }

            single { GetSpaceOnboardingIsAlreadySeen(get()) }

            single { SpaceLocalSource(get()) }

            // The lambda returns the `TimerWrapperFactory` reference without constructing
            // anything, so every resolution yields that same object despite the `factory` scope.
            factory { TimerWrapperFactory }

            // Every injection point gets its own new `SpaceSessionSource`, so holders never share
            // its state.
            factory { SpaceSessionSource() }

            // Definitions are resolved lazily, so the order of entries in this block does not
            // limit which types may depend on which.
            single { WeatherUseCase(get()) }
        }
    }
}
