/*
 * Carries the Wallpaper to apply as a WallpaperEvent, written into stateFlow by the click listener
 * and the rename coroutine; equality and hash use only that wallpaper.
 */
package app.wallpaper

import com.motorola.om.domain.model.Wallpaper

class SetWallpaperResult(@JvmField public val wallpaper: Wallpaper) : WallpaperEvent() {
    public override fun toString(): kotlin.String = "SetResult(wallpaper=".plus(this.wallpaper).plus(")")

    public override fun hashCode(): Int = this.wallpaper.hashCode()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetWallpaperResult) return false
        if (this.wallpaper != other.wallpaper) return false
        return true
    }
}
