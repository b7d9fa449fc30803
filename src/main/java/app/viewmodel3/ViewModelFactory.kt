package app.viewmodel3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.savedstate.SavedStateAwareFactory
import kotlin.reflect.KClass

/**
 * Creates ViewModel instances through the scope. The creation extras are handed on with the
 * parameters, so that a SavedStateHandle can be resolved for the ViewModel's constructor.
 */
class ViewModelFactory<T : ViewModel>(
    val kClass: KClass<T>,
    val scope: org.koin.core.scope.Scope,
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val parameters: (() -> org.koin.core.parameter.ParametersHolder?)?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // A new wrapper is made on every call, so each ViewModel's SavedStateHandle comes from
        // that call's own creation extras.
        val savedStateFactory = SavedStateAwareFactory(parameters, extras)
        val bindings: () -> org.koin.core.parameter.ParametersHolder = { savedStateFactory }
        // The instance is looked up by kClass, not by modelClass.
        return scope.get(kClass, qualifier, bindings) as T
    }
}
