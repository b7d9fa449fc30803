/*
 * Settings for GenericSpaceDialog; only the context, title, message and positive callback have no
 * defaults, and a null context means no dialog is built.
 */
package app.dialog

import android.content.Context

data class GenericSpaceDialogProperties(
    val context: Context?,
    val title: String,
    val message: String,
    val onPositiveClick: () -> Unit,
    val onNegativeClick: (() -> Unit)? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val isInfoDialog: Boolean = false,
    val callNegativeClickOnDismiss: Boolean = true,
    val isDismissible: Boolean = true
)
