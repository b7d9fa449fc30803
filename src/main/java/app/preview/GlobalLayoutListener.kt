package app.preview

import android.view.ViewTreeObserver
import app.dialog.DialogController

/**
 * One layout listener class for several screens; kind picks what a layout pass of target does.
 * Kind 2: a GenericSpaceDialog button or the button row was laid out, and owner is its
 * DialogController. (Kinds 0 and 1 are the wallpaper preview's top and bottom views.)
 */
class GlobalLayoutListener(
    val kind: Int,
    val target: Any,
    val owner: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            2 -> (owner as DialogController).onButtonsLaidOut()
        }
    }
}
