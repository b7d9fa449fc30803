/*
 * A Wallpaper taken from a file path; equality and hashing use only filePath.
 */
package wallpaper

import com.motorola.om.domain.model.Wallpaper

data class MyPhotos(
    val filePath: String
) : Wallpaper()
