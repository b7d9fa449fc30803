/*
 * Requests a fresh insets pass when a view attaches. Mode 0 does this on every attach and stays
 * registered, while any other mode removes itself first and so fires once. Detaching does nothing.
 */
package app.sidesheet.check

import android.view.View
import androidx.core.view.ViewCompat

class InsetsAttachListener(
    private val mode: Int) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        when (this.mode) {
            0 -> view.requestApplyInsets()
            else -> {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(view)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (this.mode) {
            0 -> Unit
            else -> Unit
        }
    }
}
