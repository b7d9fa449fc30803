package app.di

import app.operations.ComponentsInitializer
import app.operations.ComponentsInitializerWithCallback
import app.di.modules.Operation

/**
 * Registers both ServiceDefinitions instances. Each binding is added to the module, then put into
 * the mappings again under a key built from Operation.
 */
object AppModule : (org.koin.core.module.Module) -> Unit {
    override fun invoke(module: org.koin.core.module.Module) {
        val scopeRegistry = @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") org.koin.core.registry.ScopeRegistry.rootScopeQualifier
        val contextDefinition = ServiceDefinitions.COMPONENTS_INITIALIZER
        val sessionDefinition0 =
            org.koin.core.definition.BeanDefinition(scopeRegistry, ComponentsInitializer::class, null, contextDefinition, org.koin.core.definition.Kind.Factory)
        val binding: org.koin.core.instance.InstanceFactory<*> = org.koin.core.instance.FactoryInstanceFactory(sessionDefinition0)
        // The binding object added here is the same one later put into mappings, so the definition
        // change below affects both entries.
        module.indexPrimaryType(binding)
        val boundClass = Operation::class
        val beanDefinition = binding.beanDefinition
        beanDefinition.secondaryTypes = beanDefinition.secondaryTypes.plus(boundClass)
        val definition =
            org.koin.core.definition.indexKey(boundClass, beanDefinition.qualifier, beanDefinition.scopeQualifier)
        val mappings = module.mappings
        mappings.put(definition, binding)
        val dataDefinition = ServiceDefinitions.COMPONENTS_INITIALIZER_WITH_CALLBACK
        val sessionDefinition2 =
            org.koin.core.definition.BeanDefinition(scopeRegistry, ComponentsInitializerWithCallback::class, null, dataDefinition, org.koin.core.definition.Kind.Factory)
        val binding2: org.koin.core.instance.InstanceFactory<*> = org.koin.core.instance.FactoryInstanceFactory(sessionDefinition2)
        module.indexPrimaryType(binding2)
        // This is the same bound class as the first registration, so the two extra keys differ
        // only by each definition's qualifier and scopeQualifier.
        val boundClass2 = Operation::class
        val beanDefinition2 = binding2.beanDefinition
        beanDefinition2.secondaryTypes = beanDefinition2.secondaryTypes.plus(boundClass2)
        val definition1 =
            org.koin.core.definition.indexKey(boundClass2, beanDefinition2.qualifier, beanDefinition2.scopeQualifier)
        mappings.put(definition1, binding2)
    }
}
