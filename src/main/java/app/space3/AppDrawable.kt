/*
 * An icon-stack item holding an app icon drawable, printed as App(drawable=...).
 */
package app.space3

import android.graphics.drawable.Drawable

data class AppDrawable(val drawable: Drawable) : IconStackItem() {
    override fun toString(): String = "App(drawable=$drawable)"
}
