/*
 * Registers a Koin module with two sources as singletons and two repositories as factories. Each
 * definition is a ProviderLambda instance whose kind picks the class it builds.
 */
package app.module

import kotlin.jvm.internal.Lambda
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import repository.PrimaryRepository
import repository.SecondaryRepository
import source.PrimarySource
import source.SecondarySource

object AppModule : Lambda<Unit>(1), Function1<Module, Unit> {
    /**
     * The casts only retype erased function objects. Each ProviderLambda's kind must build the
     * exact type it is registered under, or callers get an object of the wrong class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        // Registracija virov v ROOT scope kot singleton
        module.single(definition = ProviderLambda.firstSingle as Definition<PrimarySource>)

        module.single(definition = ProviderLambda.secondSingle as Definition<SecondarySource>)

        // Registracija repozitorijev v ROOT scope kot factory
        module.factory(definition = ProviderLambda.firstFactory as Definition<PrimaryRepository>)

        module.factory(definition = ProviderLambda.secondFactory as Definition<SecondaryRepository>)
    }
}
