/*
 * Handles the wallpaper activity's two buttons by kind: 0 closes the activity, and any other value
 * applies the selected wallpaper. The first item in the view model's wallpapers with isSelected
 * set decides the path. Remote items are copied in a viewModelScope coroutine, local items become
 * a Predefined wallpaper at once, and with none selected the listener logs and sets the loading
 * state.
 */
package app.wallpaper

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.motorola.om.core.log.Logger
import com.motorola.om.presentation.ui.createspace.personalize.model.LocalWallpaperItem
import com.motorola.om.presentation.ui.createspace.personalize.model.PlaceholderItem
import com.motorola.om.presentation.ui.createspace.personalize.model.RemoteWallpaperItem
import com.motorola.om.presentation.ui.wallpaper.WallpaperActivity
import kotlinx.coroutines.launch
import wallpaper.Predefined

class WallpaperClickListener(private val activity: WallpaperActivity, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val vm = activity.viewModel
                // With no id extra the ID falls back to 0.
                val id = activity.intent.getLongExtra("id", 0)
                val item = vm.wallpapers.firstOrNull { it.isSelected }
                val res = item?.let {
                    when (item) {
                        is RemoteWallpaperItem -> {
                            vm.viewModelScope.launch {
                                RenameWallpaperCoroutine(vm, item, id).run()
                            }
                        }
                        is LocalWallpaperItem -> {
                            val wallpaper = Predefined(item.image)
                            vm.stateFlow.value = SetWallpaperResult(wallpaper)
                        }
                        is PlaceholderItem -> {
                            // A selected placeholder is treated as impossible; reaching it throws
                            // out of onClick.
                            throw Exception("Impossible result")
                        }
                    }
                    // Returning Unit makes res non-null whenever an item is selected, so only an
                    // empty selection reaches the check below.
                    Unit
                }
                if (res == null) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "Error on get selected wallpaper")
                    }
                    vm.updateState(WallpaperState.loading)
                }
            }
        }
    }
}
