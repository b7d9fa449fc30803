package app.wallpaper

import com.motorola.om.domain.model.Wallpaper

/**
 * Two results are equal when their lists hold equal wallpapers in the same order, as List equality
 * requires.
 */
class WallpaperListResult(
    @JvmField public val list: kotlin.collections.List<Wallpaper>
) : WallpaperEvent() {
    public override fun toString(): kotlin.String = "WallpaperList(list=".plus(this.list).plus(")")

    public override fun hashCode(): Int = this.list.hashCode()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperListResult) return false
        if (this.list != other.list) return false
        return true
    }
}
