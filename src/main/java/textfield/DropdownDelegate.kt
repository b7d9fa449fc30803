package textfield

/**
 * End icon of a text field that shows or hides its dropdown (OnClickDispatcher kind 11).
 */
interface DropdownDelegate {
    fun toggleDropdown()
}
