package textfield

import android.widget.EditText

/**
 * End icon of a text field that clears the text (OnClickDispatcher kind 10).
 */
interface ClearTextDelegate {
    val editText: EditText?

    fun refreshIconState()
}
