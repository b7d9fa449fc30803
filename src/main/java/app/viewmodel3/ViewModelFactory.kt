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
    val scope: y4.b,
    val qualifier: w4.a_2?,
    val parameters: (() -> v4.a_2?)?
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // A new wrapper is made on every call, so each ViewModel's SavedStateHandle comes from
        // that call's own creation extras.
        val savedStateFactory = SavedStateAwareFactory(parameters, extras)
        val bindings: () -> v4.a_2 = { savedStateFactory }
        // The instance is looked up by kClass, not by modelClass.
        return scope.a(bindings, kClass, qualifier) as T
    }
}
