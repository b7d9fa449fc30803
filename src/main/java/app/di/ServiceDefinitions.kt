/*
 * Builds the initializer instances for a Koin factory definition, choosing the type by the integer
 * given at construction. Code 0 resolves only a Context from the scope; any other value also
 * resolves a BillingClient for ComponentsInitializerWithCallback. The parameters holder is not
 * read, and the companion keeps one instance per code.
 */
package app.di

import android.content.Context
import app.billing.BillingClient
import app.operations.ComponentsInitializer
import app.operations.ComponentsInitializerWithCallback

class ServiceDefinitions(val integer: Int) : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> Any {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): Any {
        return when (this.integer) {
            0 -> ComponentsInitializer(scope.get(Context::class, null, null) as Context)
            else -> ComponentsInitializerWithCallback(
                scope.get(Context::class, null, null) as Context,
                scope.get(BillingClient::class, null, null) as BillingClient
            )
        }
    }

    companion object {
        @JvmField
        val COMPONENTS_INITIALIZER = ServiceDefinitions(0)

        @JvmField
        val COMPONENTS_INITIALIZER_WITH_CALLBACK = ServiceDefinitions(1)
    }
}
