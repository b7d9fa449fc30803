/*
 * A Wallpaper identified by a value string; equality and hashing use only value.
 */
package wallpaper

import com.motorola.om.domain.model.Wallpaper

data class Predefined(
    val value: String
) : Wallpaper()
