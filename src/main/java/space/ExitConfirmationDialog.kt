/*
 * Shows the exit confirmation as a dialog fragment whose view is the root of a button-bar binding.
 * Once the view exists, it makes the window background transparent, blocks cancelling, and wires
 * the left and right buttons to listeners of kind 0 and 1. The caller must set request before the
 * second button is clicked.
 */
package space

import app.launcher.ViewBindingFactory
import app.lifecycle2.ExitRequest
import app.ui.binding.ButtonBarBinding

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.motorola.om.core.log.Logger

class ExitConfirmationDialog : DialogFragment() {

    /**
     * The binding is created on first access in onCreateView and reused in onViewCreated.
     */
    private val binding by lazy(ViewBindingFactory(this, 17))

    var request: ExitRequest? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        (binding as ButtonBarBinding).root

    override fun onDestroyView() {
        super.onDestroyView()
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onDestroyView - ExitConfirmationDialog")
        }
        // Clearing the request makes a late click on the second button return without acting.
        request = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val hostDialog = dialog
        if (hostDialog != null) {
            hostDialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }


        // Back presses and outside touches cannot dismiss the dialog, so the two buttons are the
        // only way out.
        setCancelable(false)
        (binding as ButtonBarBinding).apply {
            leftButton.setOnClickListener(ExitConfirmationClickListener(this@ExitConfirmationDialog, 0))
            rightButton.setOnClickListener(ExitConfirmationClickListener(this@ExitConfirmationDialog, 1))
        }
    }
}
