package app.wallpaper

import com.motorola.om.presentation.ui.createspace.personalize.model.WallpaperItem

/**
 * Two results are equal when their lists hold equal wallpaper items in the same order, as List equality
 * requires.
 */
class WallpaperListResult(
    @JvmField public val list: kotlin.collections.List<WallpaperItem>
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
