/*
 * Builds `CreationExtras` for a view model from a bundle of default arguments and a store owner.
 * It returns null when the bundle is empty or the extras cannot be built.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.savedstate.SavedStateRegistryOwner

object ViewModelExtrasFactory {
    fun createExtras(
        bundle: Bundle,
        viewModelStoreOwner: ViewModelStoreOwner
    ): CreationExtras? {
        // An empty bundle returns null at once, so callers must handle null.
        return if (bundle.keySet().isNotEmpty()) {
            // `runCatching` turns any failure into null. In particular, an owner that is a
            // `ViewModelStoreOwner` but not a `SavedStateRegistryOwner` fails the cast below, and
            // the result is null.
            runCatching {
                MutableCreationExtras().apply {
                    set(DEFAULT_ARGS_KEY, bundle)
                    set(VIEW_MODEL_STORE_OWNER_KEY, viewModelStoreOwner)
                    set(SAVED_STATE_REGISTRY_OWNER_KEY, viewModelStoreOwner as SavedStateRegistryOwner)
                }
            }.getOrNull()
        } else {
            null
        }
    }
}
