/*
 * Handles any close of a dialog that still has this listener attached. It clears the controller's
 * listeners, runs the negative callback if that is configured, and nulls the dialog reference.
 */
package app.dialog

import android.content.DialogInterface

class GenericSpaceDialogDismissListener(
    val dialog: GenericSpaceDialog,
    val properties: GenericSpaceDialogProperties,
    val settings: GenericSpaceDialogProperties
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        dialog.controller.clearListeners()
        if(properties.callNegativeClickOnDismiss) {
            settings.onNegativeClick?.invoke()
        }
        dialog.dialog = null
    }
}
