/*
 * Saves a new space. When the saved entity's wallpaper is a MyPhotos image, it copies the file on
 * the IO dispatcher, using the new row id, and then updates the row to point at the returned path.
 * For any other wallpaper type, the work ends after the insert and its log line.
 */
package app.space2

import android.util.Log
import app.launcher.CopyWallpaperAction
import com.motorola.database.model.Wallpaper
import com.motorola.om.core.log.Logger
import com.motorola.repository.model.Space
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpaceInsertion(val repository: SpaceRepository, val space: Space) {

    suspend operator fun invoke() {
        repository.entityMapper.toEntity(space).also { space ->
            repository.dao.insert(space).also { id ->
                id.also { Log.i(Logger.tag, "Space inserted - $space") }
                // The wallpaper is read from the entity, not the model; for any type other than
                // MyPhotos the cast yields null, which skips the copy and the update.
                space.launcherSettings.wallpaper.let { entity -> entity as? Wallpaper.MyPhotos }?.let { wallpaper ->
                    // A null result means the wallpaper file could not be renamed
                    withContext(Dispatchers.IO) {
                        // The row id returned by insert is passed as a string, for example 7
                        // becomes "7", so the copy can only run after the insert finishes.
                        CopyWallpaperAction(wallpaper.filePath, repository.appInfoProvider, id.toString()).run()
                    }?.also { filePath ->
                        if (Logger.isDebugEnabled) {
                            Log.d(Logger.tag, "Wallpaper($filePath) was inserted for Space: ${space.name}")
                        }
                        // The id is set from the insert result so that update targets the new row,
                        // and only the wallpaper path is replaced.
                        space.copy(
                            id = id,
                            launcherSettings = space.launcherSettings.copy(
                                wallpaper = Wallpaper.MyPhotos(filePath = filePath)
                            )
                        ).also { new ->
                            repository.dao.update(new)
                        }
                    } ?: let {
                        if (Logger.isDebugEnabled) {
                            Log.d(Logger.tag, "Fail to rename (${space.launcherSettings.wallpaper}) inserted for Space: ${space.name}")
                        }
                    }
                }
            }
        }
    }
}
