/*
 * Gets a ViewModel of the given class from the store, using a ViewModelFactory tied to the Koin
 * scope.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel3.ViewModelFactory
import kotlin.reflect.KClass
import org.koin.core.scope.Scope

fun <T : ViewModel> createViewModel(vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, scope: Scope): T {
    val vmProviderFactory = ViewModelFactory(vmClass, scope, null, null)
    // The provider returns any instance already held in the store for this class and calls the
    // factory only when there is none.
    return ViewModelProvider(viewModelStore, vmProviderFactory, extras)[vmClass.java]
}
