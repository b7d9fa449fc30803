/*
 * Builds an AlertDialog from a GenericSpaceDialogProperties. It inflates a layout, fills in the
 * title, message and button texts, and attaches click listeners. It also registers global layout
 * listeners on both buttons and their container, all tied to one DialogController. If the context
 * is null, no dialog is created and both show and dismiss do nothing. Closing through dismiss() or
 * through the dismiss listener clears the controller's listeners and drops the dialog reference.
 */
package app.dialog

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings
import app.preview.GlobalLayoutListener
import app.sidesheet.check.createAlertDialogBuilder
import com.motorola.om.R
import com.motorola.om.core.log.Logger

class GenericSpaceDialog(properties: GenericSpaceDialogProperties) {
    /**
     * Keeps the buttons, the container and their layout listeners; dismiss() and the dismiss
     * listener both call clearListeners on it.
     */
    val controller = DialogController()
    /**
     * This is null when the context was null or after any dismissal, which is why every use goes
     * through a safe call.
     */
    var dialog: AlertDialog? = null
    init {
        val context = properties.context
        if (context != null) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.generic_space_dialog, null, false)

            // Each lookup throws NullPointerException naming the missing ID, so a layout without
            // one of these five views fails during construction.
            val negativeButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.negative_button)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.negative_button)
                ))
            val positiveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.positive_button)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.positive_button)
                ))
            val buttonContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_container)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.button_container)
                ))
            val message = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_message)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.dialog_message)
                ))
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.dialog_title)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                    R.id.dialog_title)))
            // This cast throws ClassCastException if the layout's root is not a LinearLayout.
            val constraintLayout = view as LinearLayout

            title.text = properties.title
            message.text = properties.message

            // A null text leaves the label that the layout already defines.
            properties.positiveButtonText?.let {
                positiveButton.text = it
            }
            // Button type 0 selects the positive callback in GenericSpaceDialogButtonListener.
            positiveButton.setOnClickListener(GenericSpaceDialogButtonListener(properties, this, 0))

            // Info dialogs hide the negative button and never give it a click listener, so the
            // positive button is the only button that can close them.
            if(properties.isInfoDialog) {
                negativeButton.visibility = View.GONE
            } else {
                properties.negativeButtonText?.let {
                    negativeButton.text = it
                }
                negativeButton.setOnClickListener(GenericSpaceDialogButtonListener(properties, this, 1))
            }

            controller.clearListeners()
            controller.negativeButton = negativeButton
            controller.positiveButton = positiveButton
            controller.container = buttonContainer
            // Each view gets its own listener instance, and all three share the same controller.
            controller.negativeLayoutListener = GlobalLayoutListener(2, negativeButton, controller)
            controller.positiveLayoutListener = GlobalLayoutListener(2, positiveButton, controller)
            controller.containerLayoutListener = GlobalLayoutListener(2, buttonContainer, controller)

            // The same instances stored on the controller are the ones registered here.
            negativeButton.viewTreeObserver?.addOnGlobalLayoutListener(controller.negativeLayoutListener)
            controller.positiveButton?.viewTreeObserver?.addOnGlobalLayoutListener(controller.positiveLayoutListener)
            controller.container?.viewTreeObserver?.addOnGlobalLayoutListener(controller.containerLayoutListener)

            // When isDismissible is false, the back key and taps outside the dialog cannot cancel
            // it.
            dialog = context.createAlertDialogBuilder()
                .setCancelable(properties.isDismissible)
                .setView(constraintLayout)
                .create()

            // The same properties object is passed as both properties and settings.
            dialog?.setOnDismissListener(GenericSpaceDialogDismissListener(this, properties, properties))
        } else {
            val tag = Logger.tag
            if (Logger.isDebugEnabled) {
                Log.d(tag, "GenericSpaceDialog, the dialog will not be displayed because its father context is null")
            }
            dialog = null
        }
    }

    /**
     * The size is set after show(), once the window exists, and both dimensions wrap their
     * content.
     */
    fun show() {
        dialog?.show()
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Calling this directly still fires the attached dismiss listener, so the negative callback
     * runs when callNegativeClickOnDismiss is true. The button listener avoids that by removing
     * the listener before it calls this method.
     */
    fun dismiss() {
        controller.clearListeners()
        dialog?.run {
            dialog?.dismiss()
            dialog = null
        }
    }
}
