/*
 * Builds the CLIManager for the dependency container: invoke forwards to createCliManager, which
 * ignores the parameters and passes the scope's Android application to CLIManager.getInstance;
 * ServicesModule binds the shared instance as a singleton.
 */
package app.di2

import org.koin.android.ext.koin.androidApplication
import motorola.core_services.cli.CLIManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CliManagerDefinition : Function2<Scope, ParametersHolder, CLIManager> {

    override fun invoke(scope: Scope, params: ParametersHolder): CLIManager {
        return createCliManager(scope, params)
    }

    fun createCliManager(scope: Scope, params: ParametersHolder): CLIManager {
        return CLIManager.getInstance(scope.androidApplication())
    }

    companion object {
        // Create a single instance of CliManagerDefinition for reuse
        val instance = CliManagerDefinition()
    }
}
