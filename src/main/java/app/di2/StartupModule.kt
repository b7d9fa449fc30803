/*
 * Registers three startup singletons on the root scope: SpaceManagerState, ScreenTimeController
 * and NotificationHelper. Each factory is built with the imported helper. The SpaceManagerState
 * binding is also indexed under LocalFeatureInitializer. Every binding is queued for eager
 * creation when the module is flagged created-at-start, with that flag read once and reused.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import app.sidesheet.check.FunctionsKt.registerSharedEntry as createAndRegister
import com.motorola.om.core.injection.LocalFeatureInitializer
import com.motorola.om.manager.controller.ScreenTimeController
import notification.NotificationHelper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.indexKey
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import app.space.SpaceManagerState

class StartupModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        with(module) {
            val def1 = CoreServicesDefinition.instance
            val rootQualifier = ScopeRegistry.rootScopeQualifier
            // createAndRegister returns the instance factory; its beanDefinition is read below to
            // attach the secondary type.
            val binding1 = createAndRegister(BeanDefinition(rootQualifier, SpaceManagerState::class, null, def1, Kind.Singleton), module)
            val createdAtStart = _createdAtStart
            if (createdAtStart) {
                eagerInstances.add(binding1)
            }
            // Also expose the definition under LocalFeatureInitializer
            val beanDefinition1 = binding1.beanDefinition
            // Lookups of every instance of a type check the secondary type list, while the mapping
            // added next lets LocalFeatureInitializer be resolved directly under the same null
            // qualifier and root scope; both steps together match what Koin's bind does.
            beanDefinition1.secondaryTypes = beanDefinition1.secondaryTypes + LocalFeatureInitializer::class
            val key1 = indexKey(LocalFeatureInitializer::class, beanDefinition1.qualifier, beanDefinition1.scopeQualifier)
            mappings[key1] = binding1

            val def93 = ServiceDefinitions.screenTimeControllerDef
            val binding2 = createAndRegister(BeanDefinition(rootQualifier, ScreenTimeController::class, null, def93, Kind.Singleton), module)
            if (createdAtStart) {
                eagerInstances.add(binding2)
            }

            val def94 = ServiceDefinitions.featureControllerDef
            val binding3 = createAndRegister(BeanDefinition(rootQualifier, NotificationHelper::class, null, def94, Kind.Singleton), module)
            if (createdAtStart) {
                eagerInstances.add(binding3)
            }
        }
    }

    companion object {
        val instance = StartupModule()
    }
}
