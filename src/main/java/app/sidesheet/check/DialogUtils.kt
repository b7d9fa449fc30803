package app.sidesheet.check

import androidx.fragment.app.DialogFragment

object DialogUtils {
    /**
     * Runs after a dialog that is its host's only content has been dismissed: the host activity
     * has nothing left to show, so it is finished too (a no-op once the host is already finishing).
     */
    @JvmStatic
    fun onDismissed(dialog: DialogFragment) {
        dialog.finishHostActivity()
    }
}
