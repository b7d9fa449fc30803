/*
 * Turns a numeric button code into a listener callback, and does nothing if the dialog has no
 * listener.
 */
package app.timer

import android.view.View

class DialogButtonClickListener(private val owner: TimerDialogFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Codes 0 and 2 continue, codes 1, 3 and 4 stop, and any other code dismisses.
            0 -> owner.listener?.onContinue()
            1 -> owner.listener?.onStop()
            2 -> owner.listener?.onContinue()
            3 -> owner.listener?.onStop()
            4 -> owner.listener?.onStop()
            else -> owner.listener?.onDismiss()
        }
    }
}
