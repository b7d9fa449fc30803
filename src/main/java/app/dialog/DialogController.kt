package app.dialog

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton

/**
 * Keeps the buttons of a GenericSpaceDialog readable: once either button needs more than one line
 * side by side, the button row is stacked vertically. The layout listeners it is given are
 * removed again by clearListeners.
 */
class DialogController {
    var negativeButton: AppCompatButton? = null
    var positiveButton: AppCompatButton? = null
    var container: LinearLayout? = null

    var negativeLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var positiveLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var containerLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Called on each layout pass of either button or of their container.
     */
    fun onButtonsLaidOut() {
        val buttons = container ?: return
        val wrapped = (negativeButton?.lineCount ?: 0) > 1 || (positiveButton?.lineCount ?: 0) > 1
        if (wrapped && buttons.orientation != LinearLayout.VERTICAL) {
            buttons.orientation = LinearLayout.VERTICAL
        }
    }

    fun clearListeners() {
        negativeLayoutListener?.let { negativeButton?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        positiveLayoutListener?.let { positiveButton?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        containerLayoutListener?.let { container?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        negativeLayoutListener = null
        positiveLayoutListener = null
        containerLayoutListener = null
    }
}
