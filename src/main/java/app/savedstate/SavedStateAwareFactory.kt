/*
 * Supplies Koin parameters for a ViewModel. It copies the producer holder's values, or starts
 * empty when either is null, and answers a SavedStateHandle request from the creation extras.
 */
package app.savedstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SavedStateAwareFactory(
    producer: (() -> org.koin.core.parameter.ParametersHolder?)?,
    val extras: CreationExtras
) : org.koin.core.parameter.ParametersHolder(producer?.invoke()?.values?.let { it.toMutableList() } ?: ArrayList()) {

    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            extras.createSavedStateHandle() as T
        } else {
            super.getOrNull(clazz)
        }
    }
}
