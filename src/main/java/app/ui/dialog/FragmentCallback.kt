package app.ui.dialog

import app.list.NewSelection
import app.model.AppOptionSpace
import app.ui.createspace.CreateSpaceFragment
import app.ui.spaces.ResultListener
import com.motorola.om.presentation.ui.allowedapps.ui.DeviceAppsListFragment
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity
import errors.ErrorSink
import kotlin.jvm.internal.FunctionReferenceImpl
import launcher.spaces.NewHomeScreenGridAction
import launcher.spaces.UpdateWallpaper
import model.HomeScreenGridItem
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.PlaceholderItem
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import wallpaper.MyPhotos
import wallpaper.Predefined
import space.ContextAction
import space.EmptyAction
import space.ModelAction
import space.SpaceAction
import app.wallpaper.WallpaperState

/**
 * Bound function reference where kind picks the member call; arg is cast to the type that branch
 * expects, throwing ClassCastException on a mismatch.
 */
class FragmentCallback(
    arity: Int,
    receiver: Any,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, ownerClass, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Unit {
        when (kind) {
            0 -> {
                val newSelection = arg as AppOptionSpace
                val device = this.receiver as DeviceAppsListFragment
                // The selection reaches the view model as a NewSelection event.
                device.viewModel.value.handleEvent(NewSelection(newSelection))
            }
            1 -> {
                // A null error is passed on unchanged.
                val error = arg as Throwable?
                val sink = this.receiver as ErrorSink
                sink.onError(error)
            }
            2 -> {
                val gridItem = arg as HomeScreenGridItem
                val creator = this.receiver as CreateSpaceFragment
                creator.store.dispatch(NewHomeScreenGridAction(gridItem))
            }
            3 -> {
                val wallpaperItem = arg as WallpaperItem
                val creator = this.receiver as CreateSpaceFragment
                // A placeholder opens the image picker for any image type instead of dispatching;
                // every other item updates the wallpaper.
                if (wallpaperItem is PlaceholderItem) {
                    creator.contentLauncher.launch("image/*")
                } else {
                    creator.store.dispatch(
                        UpdateWallpaper(
                            wallpaperItem
                        )
                    )
                }
            }
            4 -> {
                val requestObj = arg as SpaceAction
                val sourceFragment = this.receiver as ResultListener
                if (requestObj is ModelAction) {
                    val model = sourceFragment.model.value
                    sourceFragment.context
                    throw NullPointerException()
                } else if (requestObj is EmptyAction) {
                    throw NullPointerException()
                } else if (requestObj is ContextAction) {
                    sourceFragment.context
                    throw NullPointerException()
                }
            }
            else -> {
                val wallpaperItem = arg as WallpaperItem
                val activity = this.receiver as WallpaperActivity
                val jobId = WallpaperActivity.DEFAULT_VALUE
                val viewModel = activity.viewModel
                // A placeholder sets the error state; remote items apply as MyPhotos and local
                // ones as Predefined; any other subtype is ignored.
                if (wallpaperItem is PlaceholderItem) {
                    viewModel.updateState(WallpaperState.error)
                } else if (wallpaperItem is RemoteWallpaperItem) {
                    val myPhotos = MyPhotos(wallpaperItem.image)
                    viewModel.applyWallpaper(myPhotos)
                } else if (wallpaperItem is LocalWallpaperItem) {
                    val predefinedPhoto = Predefined(wallpaperItem.image)
                    viewModel.applyWallpaper(predefinedPhoto)
                }
            }
        }
        return Unit
    }
}
