/*
 * Models a wallpaper as either a photo file path or a predefined value string.
 */
package com.motorola.repository.model

sealed class Wallpaper {
    data class MyPhotos(val filePath: String) : Wallpaper()
    data class Predefined(val value: String) : Wallpaper()
}
