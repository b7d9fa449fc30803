/*
 * Builds the objects behind the Koin definitions, with kind selecting the class to create. The
 * repository kinds take their source from the same scope, so they depend on the source definitions
 * also being registered there.
 */
package app.module

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PrimaryRepository
import repository.SecondaryRepository
import source.PrimarySource
import source.SecondarySource

class ProviderLambda(arity: Int, private val kind: Int) : Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (kind) {
            0 -> PrimarySource()
            1 -> SecondarySource()
            // Any kind other than 0, 1 or 2 falls through to SecondaryRepository. Both repository
            // branches resolve their source with no qualifier or parameters.
            2 -> PrimaryRepository(
                scope.get(qualifier = null, clazz = PrimarySource::class, parameters = null)
            )
            else -> SecondaryRepository(
                scope.get(qualifier = null, clazz = SecondarySource::class, parameters = null)
            )
        }
    }
    /**
     * Four shared instances, one per kind, are used by AppModule.
     */
    companion object {
        val firstSingle = ProviderLambda(2, 0)
        val secondSingle = ProviderLambda(2, 1)
        val firstFactory = ProviderLambda(2, 2)
        val secondFactory = ProviderLambda(2, 3)
    }
}
