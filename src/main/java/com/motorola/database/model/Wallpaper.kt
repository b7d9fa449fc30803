/*
 * Wallpaper choice: either a predefined value string or a photo file path.
 */
package com.motorola.database.model

sealed class Wallpaper {
    data class Predefined(val value: String) : Wallpaper()

    data class MyPhotos(val filePath: String) : Wallpaper()
}
