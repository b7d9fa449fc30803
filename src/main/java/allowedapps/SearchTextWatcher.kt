/*
 * Routes text edits from three screens by the type code. The allowed-apps search sends the query
 * to that activity's view model. Space creation sends the name to the fragment's view model. Any
 * other code is treated as a wake-time dialog. Only onTextChanged acts; the other callbacks and
 * private handlers are empty. The any argument must match the type code, because each branch casts
 * it and a mismatch throws ClassCastException.
 */
package allowedapps

import android.text.Editable
import android.text.TextWatcher
import app.list.SearchApp
import app.space.ui.CreateSpaceFragment
import app.timer2.NewInput
import com.motorola.om.presentation.ui.allowedapps.AllowedAppsActivity
import launcher.spaces.UpdateSpaceName
import timer.ui.WakeDialogFragment

class SearchTextWatcher(val any: Any, val type: Int) : TextWatcher {

    companion object {
        const val ALLOWED_APPS = 0
        const val CREATE_SPACE_FRAGMENT = 1
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        when(type) {
            ALLOWED_APPS -> {
                val activity = any as AllowedAppsActivity
                activity.allowedAppsViewModel.handleEvent(
                    SearchApp(
                        sequence.toString()
                    )
                )

            }
            CREATE_SPACE_FRAGMENT -> {
                val fragment = any as CreateSpaceFragment
                fragment.viewModel.handleAction(
                    UpdateSpaceName(sequence.toString())
                )

            }
            else -> {
                // A lone "0" is cleared rather than forwarded, so the view model never receives
                // it; input such as "05" is forwarded unchanged.
                if (sequence.toString() == "0") {
                    // Clear a lone "0" without notifying this watcher again
                    val dialog = any as WakeDialogFragment
                    dialog.binding.timeTextInput.removeTextChangedListener(
                        this
                    )
                    dialog.binding.timeTextInput.setText("")
                    dialog.binding.timeTextInput.addTextChangedListener(
                        this
                    )
                } else {
                    val dialog = any as WakeDialogFragment
                    // Passes the CharSequence itself rather than a String copy, unlike the other
                    // two branches.
                    dialog.viewModel.onInput(
                        NewInput(
                            sequence
                        )
                    )
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    private fun handleBeforeText(s: Editable?) {

    }

    private fun handleTextChange(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun handleAfterText(s: Editable?) {

    }

    private fun handleTextChangeExtra(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
