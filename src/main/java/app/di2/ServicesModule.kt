/*
 * Registers sixteen service bindings on a Koin module by hand, doing step by step what the DSL's
 * single and factory calls do. For each binding, a definition lambda is wrapped in a
 * BeanDefinition on the root scope with a null qualifier, put in an instance factory, and indexed
 * under its primary type. Singleton bindings use SingleInstanceFactory, which builds once and
 * caches, and they are queued for eager creation when the module is flagged created-at-start.
 * Factory bindings build anew on every resolution and are never queued. The file-level Suppress is
 * what allows access to internal Koin members such as _createdAtStart and
 * prepareForCreationAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.manager.authentication.BiometricAuthentication
import com.motorola.om.manager.controller.AudioFocusController
import com.motorola.om.manager.core.checkin.CheckinEventHandler
import com.motorola.om.manager.monitor.DisplayMonitor
import com.motorola.om.manager.statusbar.MotoStatusBarManager
import data.FeatureFactory
import data.SpaceRepository
import app.dnd.DndController
import app.dnd.InterruptionFilterReceiver
import lid.LidSensorSource
import location.LocationNotifier
import motorola.core_services.cli.CLIManager
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.bind
import service.SpaceService
import app.settings.AppsBlocker
import app.settings.LauncherSettingsProvider
import app.system.LauncherChecks

/**
 * Serves as the module's declaration block; invoke only forwards to defineServices.
 */
class ServicesModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        defineServices(module)
    }

    /**
     * Each lookup key is built from the class, the null qualifier and the root scope qualifier, so
     * two bindings of one type in this method would share the same key.
     */
    fun defineServices(module: Module) {
        val def0 = ServiceDefinitions.biometricAuthDef
        // Each binding's scope qualifier is the root scope qualifier, read again here.
        val key0 = ScopeRegistry.rootScopeQualifier
        // Kind.Singleton paired with SingleInstanceFactory: the lambda runs on the first get, and
        // every later get returns the cached BiometricAuthentication.
        val binding0 = SingleInstanceFactory(BeanDefinition(key0, BiometricAuthentication::class, null, def0, Kind.Singleton))
        // indexPrimaryType stores the factory in the module's mappings under its key; without this
        // step the type could not be resolved from the container.
        module.indexPrimaryType(binding0)
        // When the module was declared created-at-start, the singleton is added to the eager set,
        // so it is built as soon as the container starts rather than on first use.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding0)
        }
        // The KoinDefinition only pairs the module with the factory, and its result is discarded,
        // because indexing above already did the registration.
        KoinDefinition(module, binding0)

        val def1 = ServiceDefinitions.preferenceStoreDef
        val key1 = ScopeRegistry.rootScopeQualifier
        val binding1 = SingleInstanceFactory(BeanDefinition(key1, LauncherSettingsProvider::class, null, def1, Kind.Singleton))
        module.indexPrimaryType(binding1)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding1)
        }
        KoinDefinition(module, binding1)

        val def2 = ServiceDefinitions.audioFocusDef
        val key2 = ScopeRegistry.rootScopeQualifier
        val binding2 = SingleInstanceFactory(BeanDefinition(key2, AudioFocusController::class, null, def2, Kind.Singleton))
        module.indexPrimaryType(binding2)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding2)
        }
        KoinDefinition(module, binding2)

        val def3 = ServiceDefinitions.displayMonitorDef
        val key3 = ScopeRegistry.rootScopeQualifier
        val binding3 = SingleInstanceFactory(BeanDefinition(key3, DisplayMonitor::class, null, def3, Kind.Singleton))
        module.indexPrimaryType(binding3)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding3)
        }
        KoinDefinition(module, binding3)

        val def4 = ServiceDefinitions.locationProviderDef
        val key4 = ScopeRegistry.rootScopeQualifier
        // AppsBlocker comes from locationProviderDef, which is internal to the module, and its
        // single argument is resolved by its inferred type.
        val binding4 = SingleInstanceFactory(BeanDefinition(key4, AppsBlocker::class, null, def4, Kind.Singleton))
        module.indexPrimaryType(binding4)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding4)
        }
        KoinDefinition(module, binding4)

        val def5 = ServiceDefinitions.locationServiceDef
        val key5 = ScopeRegistry.rootScopeQualifier
        // This DndController singleton is the instance that every InterruptionFilterReceiver from
        // the next binding receives.
        val binding5 = SingleInstanceFactory(BeanDefinition(key5, DndController::class, null, def5, Kind.Singleton))
        module.indexPrimaryType(binding5)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding5)
        }
        KoinDefinition(module, binding5)

        val def6 = ServiceDefinitions.locationRepositoryDef
        val key6 = ScopeRegistry.rootScopeQualifier
        // Factory kind, so there is no eager step: FactoryInstanceFactory creates a fresh receiver
        // on each get. The order of bindings doesn't matter here, because the lambda looks up
        // DndController only when it runs.
        val binding6 = FactoryInstanceFactory(BeanDefinition(key6, InterruptionFilterReceiver::class, null, def6, Kind.Factory))
        module.indexPrimaryType(binding6)
        KoinDefinition(module, binding6)

        val def7 = ServiceDefinitions.spaceServiceDef
        val key7 = ScopeRegistry.rootScopeQualifier
        val binding7 = SingleInstanceFactory(BeanDefinition(key7, SpaceService::class, null, def7, Kind.Singleton))
        module.indexPrimaryType(binding7)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding7)
        }
        KoinDefinition(module, binding7)

        val def8 = ServiceDefinitions.spaceRepositoryDef
        val key8 = ScopeRegistry.rootScopeQualifier
        // SpaceRepository is a factory, so each get builds a new repository. It depends on
        // CheckinEventHandler, which is registered below; that works because dependencies are
        // resolved only when the lambda runs.
        val binding8 = FactoryInstanceFactory(BeanDefinition(key8, SpaceRepository::class, null, def8, Kind.Factory))
        module.indexPrimaryType(binding8)
        KoinDefinition(module, binding8)

        val def9 = ServiceDefinitions.checkinEventHandlerDef
        val key9 = ScopeRegistry.rootScopeQualifier
        val binding9 = SingleInstanceFactory(BeanDefinition(key9, CheckinEventHandler::class, null, def9, Kind.Singleton))
        module.indexPrimaryType(binding9)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding9)
        }
        // bind adds LocalFeatureInitializer to this definition's secondary types and indexes the
        // same factory under that type, so the CheckinEventHandler singleton is also listed as a
        // LocalFeatureInitializer. StartupModule does the same by hand for SpaceManagerState.
        KoinDefinition(module, binding9).bind(LocalFeatureInitializer::class)

        val def10 = ServiceDefinitions.featureFactoryDef
        val key10 = ScopeRegistry.rootScopeQualifier
        val binding10 = FactoryInstanceFactory(BeanDefinition(key10, FeatureFactory::class, null, def10, Kind.Factory))
        module.indexPrimaryType(binding10)
        KoinDefinition(module, binding10)

        val def11 = ServiceDefinitions.notificationFactoryDef
        val key11 = ScopeRegistry.rootScopeQualifier
        // LauncherChecks is an object, so this factory returns the same object on every get.
        val binding11 = FactoryInstanceFactory(BeanDefinition(key11, LauncherChecks::class, null, def11, Kind.Factory))
        module.indexPrimaryType(binding11)
        KoinDefinition(module, binding11)

        val def12 = ServiceDefinitions.notificationChannelDef
        val key12 = ScopeRegistry.rootScopeQualifier
        // Factory binding: every resolution of LocationNotifier also re-registers its notification
        // channel through notificationChannelDef.
        val binding12 = FactoryInstanceFactory(BeanDefinition(key12, LocationNotifier::class, null, def12, Kind.Factory))
        module.indexPrimaryType(binding12)
        KoinDefinition(module, binding12)

        val def13 = ServiceDefinitions.displayDataDef
        val key13 = ScopeRegistry.rootScopeQualifier
        val binding13 = SingleInstanceFactory(BeanDefinition(key13, LidSensorSource::class, null, def13, Kind.Singleton))
        module.indexPrimaryType(binding13)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding13)
        }
        KoinDefinition(module, binding13)

        val def14 = ServiceDefinitions.statusBarManagerDef
        val key14 = ScopeRegistry.rootScopeQualifier
        // The lambda returns an existing object, so the singleton cache only holds that reference.
        val binding14 = SingleInstanceFactory(BeanDefinition(key14, MotoStatusBarManager::class, null, def14, Kind.Singleton))
        module.indexPrimaryType(binding14)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding14)
        }
        KoinDefinition(module, binding14)

        // This lambda is the shared CliManagerDefinition instance, a Function2 class, rather than
        // a val from ServiceDefinitions.
        val def15 = CliManagerDefinition.instance
        val key15 = ScopeRegistry.rootScopeQualifier
        // CoreServicesDefinition resolves this CLIManager when it builds SpaceManagerState.
        val binding15 = SingleInstanceFactory(BeanDefinition(key15, CLIManager::class, null, def15, Kind.Singleton))
        module.indexPrimaryType(binding15)
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(binding15)
        }
        KoinDefinition(module, binding15)
    }

    companion object {
        /**
         * A shared instance that can be passed wherever a Module.() -> Unit block is expected.
         */
        val instance = ServicesModule()
    }
}
