/*
 * Builds the ViewModel chosen by caseIndex and places it in the ViewModelStore of whatever owner
 * provider returns, while creation extras and the Koin scope always come from fragment. Several
 * indices name the same class and differ from each other only in index, except 5 and 6, which
 * build custom extras. When provider yields the activity, as FragmentHostLambda does for most
 * indices, the store is the activity's rather than the fragment's.
 */
package app.ui.dialog

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.list.AppsViewModel
import app.onboarding.ui.LidStatusViewModel
import app.space3.EditSpaceViewModel
import app.space4.ScreenEventSink
import app.space.update.SpaceViewModel as UpdateSpaceViewModel
import app.timer2.TimerViewModel
import app.timer2.TimerDurationViewModel
import app.viewmodel.createViewModel
import app.viewmodel2.ViewModelExtrasFactory.createExtras
import launcher.spaces.SpaceViewModel
import org.koin.android.ext.android.getKoinScope

/**
 * Creates the ViewModel selected by the case index, stored in the
 * ViewModelStore of the owner returned by the provider.
 */
class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val provider: () -> Any,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        // provider is called on every invocation and its result is cast; an object that is not a
        // ViewModelStoreOwner throws ClassCastException before any ViewModel is created.
        val host = provider() as ViewModelStoreOwner
        // Read once before the when, so every branch stores into the same host's store.
        val store = host.viewModelStore

        return when (caseIndex) {
            // Index 0 and index 3 build the same AppsViewModel in the same way.
            0 -> createViewModel(
                AppsViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            // This SpaceViewModel is the launcher.spaces class; the same-named class from the
            // update package is imported as UpdateSpaceViewModel and used by indices 9 to 12.
            1 -> createViewModel(
                SpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            2 -> createViewModel(
                SpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            3 -> createViewModel(
                AppsViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            4 -> createViewModel(
                SpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            // A fresh empty Bundle is handed to createExtras together with the fragment; if that
            // returns null, the fragment's default extras are used, so the ViewModel is still
            // built. For example, index 5 with a null result ends up identical to index 1.
            5 -> {
                val bundle = Bundle()
                val extras = createExtras(bundle, fragment)
                    ?: fragment.defaultViewModelCreationExtras
                createViewModel(
                    SpaceViewModel::class,
                    store,
                    extras,
                    fragment.getKoinScope()
                )
            }
            // Same as index 5; the Bundle is created anew, not shared with that branch.
            6 -> {
                val bundle = Bundle()
                val extras = createExtras(bundle, fragment)
                    ?: fragment.defaultViewModelCreationExtras
                createViewModel(
                    SpaceViewModel::class,
                    store,
                    extras,
                    fragment.getKoinScope()
                )
            }
            7 -> createViewModel(
                EditSpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            8 -> createViewModel(
                ScreenEventSink::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            9 -> createViewModel(
                UpdateSpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            10 -> createViewModel(
                UpdateSpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            11 -> createViewModel(
                UpdateSpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            // Indices 9 through 12 all build UpdateSpaceViewModel with default extras, so 12
            // behaves exactly like 9.
            12 -> createViewModel(
                UpdateSpaceViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            13 -> createViewModel(
                LidStatusViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            // Every index other than 0–14, including negative ones, yields TimerDurationViewModel through
            // the else branch.
            14 -> createViewModel(
                TimerViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
            else -> createViewModel(
                TimerDurationViewModel::class,
                store,
                fragment.defaultViewModelCreationExtras,
                fragment.getKoinScope()
            )
        }
    }
}
