/*
 * Wraps a chosen image path as a WallpaperEvent, which the result callback writes into the view
 * model's stateFlow; equality and hash depend on the path alone.
 */
package app.wallpaper

class PreviewResult(@JvmField public val path: kotlin.String) : WallpaperEvent() {
    public override fun toString(): kotlin.String {
        val sb = StringBuilder()
        sb.append("PreviewActivity(path=")
        sb.append(this.path)
        sb.append(")")
        return sb.toString()
    }

    public override fun hashCode(): Int = this.path.hashCode()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviewResult) return false
        if (this.path != other.path) return false
        return true
    }
}
