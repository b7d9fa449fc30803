/*
 * Supplies a value chosen by kind: kind 0 builds a new `SpacesDefaults` on each call, and any
 * other kind returns `Unit`.
 */
package app.ui.spaces

import app.defaults.SpacesDefaults

class SpacesDefaultSupplier(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> SpacesDefaults()
        else -> Unit
    }

    /**
     * `CREATOR` and `NOOP` are shared instances of the two kinds.
     */
    companion object {
        val CREATOR = SpacesDefaultSupplier(0)
        val NOOP = SpacesDefaultSupplier(1)
    }
}
