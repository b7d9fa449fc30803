package app.space3

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bitmap.BitmapHelper
import app.bitmap.BitmapLoader
import app.icons.IconStackLoader
import app.launcher.LauncherAppsRepository
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.domain.model.Wallpaper
import com.motorola.om.domain.usecase.GetSpace
import com.motorola.om.domain.usecase.UpdateSpace
import kotlinx.coroutines.launch
import spaces.home.HomeScreenGridMapper
import spaces.home.SpaceRepositoryPort

/**
 * Holds the space shown by the edit screen. Every change goes through [updateSpace], which stores
 * the whole space again.
 */
class EditSpaceViewModel(
    val getSpace: GetSpace,
    val updateSpaceUseCase: UpdateSpace,
    val getHomeScreenGrid: HomeScreenGridMapper,
    val launcherAppsRepository: LauncherAppsRepository,
    val spaceRepositoryPort: SpaceRepositoryPort,
    val bitmapLoader: BitmapLoader,
    val bitmapHelper: BitmapHelper,
) : ViewModel() {

    /**
     * Posted by LoadSpaceCoroutine and by every edit; spaceState is the read-only view of it.
     */
    val space = MutableLiveData<Space>()
    val spaceState: LiveData<Space> = space

    private val iconStackLoader = IconStackLoader(launcherAppsRepository)

    /**
     * The icons of the space's allowed apps, or null while no space is loaded.
     */
    suspend fun getAllowedApps(): List<Any>? {
        val current = space.value ?: return null
        return iconStackLoader.loadIcons(current.apps)
    }

    fun updateSpace(space: Space) {
        viewModelScope.launch {
            UpdateSpaceCoroutine(this@EditSpaceViewModel, space)()
        }
    }

    fun updateRequirePassword(requirePassword: Boolean) {
        val current = space.value ?: return
        val changed = current.copy(requirePassword = requirePassword)
        space.postValue(changed)
        updateSpace(changed)
    }

    fun onSwitchChanged(isChecked: Boolean) {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Require password changed: $isChecked")
        }
        updateRequirePassword(isChecked)
    }

    /**
     * Called once security settings report an enrolled credential: the space is stored with the
     * password required.
     */
    fun setHidden(hidden: Boolean) {
        updateRequirePassword(hidden)
    }

    suspend fun updateWallpaper(wallpaper: Wallpaper) {
        val current = space.value ?: return
        val changed = current.copy(launcherSettings = current.launcherSettings.copy(wallpaper = wallpaper))
        space.postValue(changed)
        UpdateSpace.update(updateSpaceUseCase, changed)
    }
}
