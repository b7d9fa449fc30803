package timer.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the dialog's hidden time input and opens the soft keyboard on it. Posted with a delay,
 * because the keyboard only opens once the dialog window has focus.
 */
class ShowKeyboardTask(val owner: WakeDialogFragment) : Runnable {
    override fun run() {
        val input = owner.binding.timeTextInput
        input.requestFocus()
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
