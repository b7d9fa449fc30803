package app.di

import app.operations.ComponentsInitializer
import app.operations.ComponentsInitializerWithCallback
import app.settings.LauncherSettingsDefinitions

/**
 * Registers both ServiceDefinitions instances. Each binding is added to the module, then put into
 * the mappings again under a key built from LauncherSettingsDefinitions.
 */
object AppModule : (u4.a_2) -> Unit {
    override fun invoke(module: u4.a_2) {
        val scopeRegistry = x4.a_2.c
        val contextDefinition = ServiceDefinitions.COMPONENTS_INITIALIZER
        val sessionDefinition0 =
            q4.b(scopeRegistry, ComponentsInitializer::class, null, contextDefinition, 2)
        val binding: s4.b = s4.a_2(sessionDefinition0, 0)
        // The binding object added here is the same one later put into mappings, so the definition
        // change below affects both entries.
        module.b(binding)
        val boundClass = LauncherSettingsDefinitions::class
        val beanDefinition = binding.a
        beanDefinition.f = beanDefinition.f.plus(boundClass)
        val definition =
            com.bumptech.glide.c.j(boundClass, beanDefinition.c, beanDefinition.a)
        val mappings = module.d
        mappings.put(definition, binding)
        val dataDefinition = ServiceDefinitions.COMPONENTS_INITIALIZER_WITH_CALLBACK
        val sessionDefinition2 =
            q4.b(scopeRegistry, ComponentsInitializerWithCallback::class, null, dataDefinition, 2)
        val binding2: s4.b = s4.a_2(sessionDefinition2, 0)
        module.b(binding2)
        // This is the same bound class as the first registration, so the two extra keys differ
        // only by each definition's c and a fields.
        val boundClass2 = LauncherSettingsDefinitions::class
        val beanDefinition2 = binding2.a
        beanDefinition2.f = beanDefinition2.f.plus(boundClass2)
        val definition1 =
            com.bumptech.glide.c.j(boundClass2, beanDefinition2.c, beanDefinition2.a)
        mappings.put(definition1, binding2)
    }
}
