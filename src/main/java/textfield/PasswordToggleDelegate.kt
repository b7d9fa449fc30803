package textfield

import android.widget.EditText

/**
 * End icon of a text field that shows or hides the password (OnClickDispatcher's last kind).
 */
interface PasswordToggleDelegate {
    val editText: EditText?

    fun refreshIconState()
}
