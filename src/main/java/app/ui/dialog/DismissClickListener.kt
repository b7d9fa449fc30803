package app.ui.dialog

import android.view.View
import homespaces.HomeSpacesFragment

/**
 * View.OnClickListener that dismisses the dialog fragment and optionally
 * invokes a callback with the associated value.
 *
 * Used in ConfirmDialogFragment.onViewCreated for two buttons:
 *   case 0: Dismiss + callback.onResult(value)
 *   case 1: Dismiss only
 */
class DismissClickListener(
    private val owner: ConfirmDialogFragment,
    private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            // The dialog is dismissed first and the callback read afterward. A null callback makes
            // the click act like case 1. The listener must be a HomeSpacesFragment.
            0 -> {
                owner.dismiss()
                val callback = owner.callback
                if (callback != null) {
                    (callback.listener as HomeSpacesFragment).onResult(callback.value as Long)
                }
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
