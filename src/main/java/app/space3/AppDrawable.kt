package app.space3

import android.graphics.drawable.Drawable
import com.bumptech.glide.d_2

data class AppDrawable(val drawable: Drawable) : d_2() {
    /**
     * Prints as App(...) rather than the data class name.
     */
    override fun toString(): String = "App(drawable=$drawable)"
}
