/*
 * Routes activity results back into the space screens. A resultType of 0 treats the result as an
 * image Uri picked for a new space's wallpaper, and any other type treats it as a settings result
 * for the edit screen. The fragment passed in must match that choice, because each branch casts it
 * to CreateSpaceFragment or EditSpaceFragment and a mismatch throws. Settings results are told
 * apart by result code, and each code copies only the changed part into the edit screen's view
 * model.
 */
package app.ui.createspace

import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.HomeScreenGrid
import com.motorola.om.domain.model.Wallpaper
import com.motorola.om.presentation.ui.editspace.edit.EditSpaceFragment
import kotlinx.coroutines.launch
import launcher.spaces.WallpaperPicked
import wallpaper.MyPhotos

class ActivityResultHandler<T>(private val fragment: Fragment, private val resultType: Int) :
    ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        when (resultType) {
            0 ->
                onImagePick(fragment as CreateSpaceFragment, result as Uri?)
            else ->
                onSettingsResult(fragment as EditSpaceFragment, result as ActivityResult)
        }
    }

    private fun onImagePick(fragment: CreateSpaceFragment, imageUri: Uri?) {
        // A null Uri, which the picker returns when it is cancelled, leaves the store untouched.
        if (imageUri != null) {
            fragment.store.handleAction(WallpaperPicked(MyPhotos(imageUri.toString())))
        }
    }

    private fun onSettingsResult(fragment: EditSpaceFragment, result: ActivityResult) {
        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "result = $result")
        }
        when (result.resultCode) {
            10 -> {
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "Managed apps saved.")
                }
                val apps = result.data?.getStringArrayExtra("apps_list")
                val currentApps = fragment.viewModel.space.value?.apps
                if (apps != null) {
                    // Apps present in only one of the two lists were added or removed
                    val changedCount = currentApps
                        ?.let { apps + it }
                        ?.groupBy { it }
                        ?.filter { it.value.size == 1 }
                        ?.flatMap { it.value }
                        ?.size ?: 0
                    // For example, a returned list [a, b] against a current list [a, c] gives [a,
                    // b, a, c]. Both b and c occur once, so the count is 2 and the space updates.
                    // With no current space the count is 0 and nothing is saved.
                    val hasChanged = changedCount > 0
                    if (Logger.isDebugEnabled) {
                        Log.d(Logger.tag, "Managed apps: list has changed: $hasChanged")
                    }
                    if (hasChanged) {
                        val viewModel = fragment.viewModel
                        if (Logger.isDebugEnabled) {
                            Log.d(Logger.tag, "updateSpaceAppsList - apps: ${apps.toList()}")
                        }
                        val space = viewModel.space.value?.copy(apps = apps.toList())
                        if (space != null) {
                            // The LiveData is posted so observers see the new apps, and
                            // updateSpace receives the same copy.
                            viewModel.space.postValue(space)
                            viewModel.updateSpace(space)
                        }
                    }
                }
            }

            11 -> {
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "Grid Size saved.")
                }
                val grid = result.data?.getSerializableExtra("grid_selected") as HomeScreenGrid
                val viewModel = fragment.viewModel
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "updateSpaceLayoutGrid - grid: $grid")
                }
                val settings = viewModel.space.value?.launcherSettings?.copy(grid = grid.value)
                // If the current space or its launcher settings are null, no space is built and
                // the grid change is dropped.
                val space = settings?.let { viewModel.space.value?.copy(launcherSettings = it) }
                if (space != null) {
                    viewModel.space.postValue(space)
                    viewModel.updateSpace(space)
                }
            }

            12 -> {
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "Wallpaper saved.")
                }
                val wallpaper = result.data?.getSerializableExtra("wallpaper_selected") as Wallpaper
                val viewModel = fragment.viewModel
                // updateWallpaper runs in the view model's scope, so it is not tied to the
                // fragment's lifecycle.
                viewModel.viewModelScope.launch {
                    viewModel.updateWallpaper(wallpaper)
                }
            }

            13 -> {
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "Interruptions saved.")
                }
                // Nothing is read from the result for code 13; only the fragment's
                // updateInterruptions is called.
                fragment.updateInterruptions()
            }

            else -> Unit
        }
    }
}
