package extensions

import android.view.View

/** Enables the view and shows it (the router's progress starts hidden until a result enables it). */
fun View.enable() {
    isEnabled = true
    visible()
}

fun View.disable() {
    isEnabled = false
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
