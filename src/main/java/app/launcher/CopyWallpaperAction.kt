package app.launcher

import java.io.File

/**
 * Moves the image file at path into the wallpaper directory under fileName, replacing a file of
 * that name. Returns the new path, or null when the file cannot be moved.
 */
class CopyWallpaperAction(
    private val path: String?,
    private val holder: FeatureService,
    private val fileName: String
) {
    fun run(): String? {
        val source = File(path ?: return null)
        if (!source.exists()) {
            return null
        }
        val target = File(FeatureService.wallpaperDir(holder), fileName)
        if (target.exists()) {
            target.delete()
        }
        return if (source.renameTo(target)) target.absolutePath else null
    }
}
