/*
 * Loads one space and publishes its preview as the screen state. The space comes from
 * GetSpaceAction; a null result ends the call and leaves the state unchanged. The space's
 * wallpaper setting yields a wallpaper list from the grid repository, of which the first selected
 * item, or null, is kept. An icon stack is then built from the space's apps.
 */
package app.space4

import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem
import com.motorola.om.domain.model.Space
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import space.SpacePreview

class SpacePreviewLoader(
    val repository: ScreenEventSink,
    val requestedSpaceId: Long
) {

    suspend fun execute(scope: CoroutineScope) {
        val space = scope.async {
            GetSpaceAction(repository, requestedSpaceId).execute()
        }.await() as Space? ?: return
        val spaceWallpaper = space.launcherSettings.wallpaper
        val wallpapers = repository.gridRepository.getWallpapers(spaceWallpaper)
        val selectedWallpaper: WallpaperItem? = wallpapers.firstOrNull { wallpaper ->
            wallpaper.isSelected
        }
        val spaceId = space.id
        val iconStack = repository.iconStackLoader.loadIcons(space.apps)
        val space2 = SpacePreview(
            spaceId,
            selectedWallpaper,
            iconStack,
            space.requirePassword && repository.biometricAuth.canAuthenticate()
        )
        repository.setState(SpacePreviewState(spacePreview = space2))
    }

}
