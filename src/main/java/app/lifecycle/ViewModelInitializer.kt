/*
 * Maps an integer index to one view model class and resolves it through Koin against the
 * activity's ViewModelStore, default creation extras and Koin scope. The index is fixed at
 * construction and invoke takes no arguments, so an instance can be handed anywhere a
 * zero-argument factory returning Any? is expected. Every branch repeats the same three reads from
 * the activity followed by one resolveViewModel call, and only the class passed differs. Indices 0
 * through 10 each name one class, and every other value falls through to the last branch.
 */
package app.lifecycle

import androidx.activity.ComponentActivity
import app.lid.LidStatusRepository
import app.content.ContentViewModel
import app.detail.DetailViewModel
import app.home.HomeViewModel
import app.list.AppsViewModel
import app.onboard.OnBoardViewModel
import app.onboarding.ui.LidStatusViewModel
import permissions.PermissionsViewModel
import app.preview.PreviewViewModel
import app.tile.SpacesViewModel
import app.wallpaper.WallpaperViewModel
import kotlin.jvm.internal.Lambda
import launcher.spaces.SpaceViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves, through the activity's Koin scope, the view model selected by [index].
 */
@OptIn(KoinInternalApi::class)
class ViewModelInitializer(
    val activity: ComponentActivity,
    val index: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call reads the store, extras and scope again instead of keeping them, so invoke must
     * run only once the activity is attached to its application. ComponentActivity throws
     * IllegalStateException when viewModelStore is read before that point.
     */
    override fun invoke(): Any? {
        // The index picks the class by value. For example, index 3 resolves AppsViewModel and
        // index 10 resolves WallpaperViewModel.
        return when (index) {
            0 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // The activity's Koin scope is passed on, so definitions scoped to this activity
                // can be supplied as constructor arguments to the resolved view model.
                val scope = activity.getKoinScope()
                // resolveViewModel obtains the instance through a ViewModelProvider on this store.
                // If a SpaceViewModel is already held there, that instance is returned and no new
                // one is built.
                resolveViewModel(SpaceViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            1 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(OnBoardViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            2 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(SpacesViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            3 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(AppsViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            4 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // resolveViewModel accepts only ViewModel types, so LidStatusRepository takes the
                // same store-and-scope path as the other classes here and is cached in the
                // activity's store like them.
                resolveViewModel(LidStatusRepository::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            5 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(LidStatusViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            6 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(ContentViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            7 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(DetailViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            8 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(HomeViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            9 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(PermissionsViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            10 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(WallpaperViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
            else -> {
                // Any index outside 0 to 10, such as -1 or 11, lands here and returns
                // PreviewViewModel without raising any error.
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                resolveViewModel(PreviewViewModel::class, viewModelStore, extras = defaultViewModelCreationExtras, scope = scope)
            }
        }
    }
}
