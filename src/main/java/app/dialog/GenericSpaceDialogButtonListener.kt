package app.dialog

import android.view.View

// buttonType 0 handles the positive button, any other value the negative one
class GenericSpaceDialogButtonListener(
    val properties: GenericSpaceDialogProperties,
    private val dialog: GenericSpaceDialog,
    private val buttonType: Int
) : View.OnClickListener {
    /**
     * The callback runs first, then the dialog closes for either button, without the dismiss
     * listener's negative callback.
     */
    override fun onClick(v: View?) {
        when (buttonType) {
            0 -> properties.onPositiveClick()
            else -> properties.onNegativeClick?.invoke()
        }
        // A null dialog makes this a no-op.
        dialog.dialog?.setOnDismissListener(null)
        dialog.dismiss()
    }
}
