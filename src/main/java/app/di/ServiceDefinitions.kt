package app.di

import android.content.Context
import app.billing.BillingClient
import app.operations.ComponentsInitializer
import app.operations.ComponentsInitializerWithCallback

/**
 * One function class serves both definitions. integer picks the type, and any value other than 0
 * builds ComponentsInitializerWithCallback.
 */
class ServiceDefinitions(val integer: Int) : (y4.b, v4.a_2) -> Any {
    override fun invoke(scope: y4.b, parameters: v4.a_2): Any {
        return when (this.integer) {
            // Dependencies are looked up in the scope each time invoke runs.
            0 -> ComponentsInitializer(scope.a(null, Context::class, null) as Context)
            else -> ComponentsInitializerWithCallback(
                scope.a(null, Context::class, null) as Context,
                scope.a(null, BillingClient::class, null) as BillingClient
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
