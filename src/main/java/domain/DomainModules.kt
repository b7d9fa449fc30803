package domain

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
import org.koin.core.module.Module
import org.koin.dsl.module
import spaces.home.HomeScreenGridMapper
import spaces.home.PermissionChecker
import spaces.home.SpaceListSource
import spaces.home.SpaceLocalSource
import spaces.home.SpaceReadSource
import spaces.home.SpaceRepositoryPort
import spaces.home.SpaceStateSource
import spaces.home.SpaceCacheSource
import spaces.home.SpaceWriteSource
import spaces.home.WeatherUseCase
import spaces.home.WidgetConfigUseCase
import spaces.home.WidgetStateUseCase
import spaces.home.WidgetStatusUseCase
import spaces.home.WidgetTimeStatusUseCase

/**
 * Use cases of the spaces (app/space/di/UseCaseModule.kt). That module's definitions of the
 * spaces.home sources the tree has no class for (SpaceCacheSource, SpaceFilterSource, SpaceWriteSource,
 * SpaceTimeSource, SpaceClockSource, SpaceTimerSource, SpacePairingSource, SpaceRepositoryPort,
 * SpaceQuerySource, SpaceStartSource, SpaceDeleteSource, SpaceSyncSource, SpaceFeatureSource,
 * SpaceSessionSource, SpaceUpdateSource) are not here.
 */
object DomainModules {
    val module: Module = module {
        single { GetDefaultPreloadedSpace(get()) }
        single { GetSpaces(get()) }
        single { GetSpace(get()) }
        single { UpdateSpace(get()) }
        single { SpaceStateSource(get()) }
        single { SpaceListSource(get()) }
        single { SetSpaceStarted(get()) }
        single { SetSpaceStopped(get()) }
        single { CheckForUnwantedBehavior(get(), get(), get()) }
        single { GetCurrentSpace(get()) }
        single { SpaceCacheSource(get()) }
        single { GetSpacesByAllowedApp(get()) }
        single { SpaceReadSource(get()) }
        single { SpaceWriteSource(get(), get()) }
        single { SetSpaceStartedSettings(get()) }
        single { SetSpaceStoppedSettings(get()) }
        single { SetIsSpaceTimeOver(get()) }
        single { SetRemainingTime(get()) }
        single { HomeScreenGridMapper(get()) }
        single { SpaceRepositoryPort(get()) }
        single { ResetChronometerTimeRequested(get()) }
        single { WidgetStateUseCase() }
        single { WidgetConfigUseCase() }
        single { WidgetTimeStatusUseCase(get()) }
        single { WidgetStatusUseCase(get()) }
        single { WeatherUseCase(get()) }
        single { GetRendaDex(get()) }
        single { CheckinTrigger() }
        single { CheckinComponents(get(), get()) }
        single { CheckinScheduler() }
        single { GetOnBoardIsAlreadySeen(get()) }
        single { PermissionChecker(get()) }
        single { GetIsAllPermissionsAllowed(get()) }
        single { SetWasSpaceOnboardingSeen(get()) }
        single { GetSpaceOnboardingIsAlreadySeen(get()) }
        single { SpaceLocalSource(get()) }
        factory { TimerWrapperFactory }
    }
}
