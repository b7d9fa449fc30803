/*
 * Shows a non-cancelable two-button dialog built from a lazily created TwoButtonBinding; the
 * positive button dismisses and hands callback's value on, while the negative button only
 * dismisses.
 */
package app.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.TwoButtonBinding
import app.ui.factory.ViewFactoryFunction
import spaces.onboarding.DialogCallback

class ConfirmDialogFragment : DialogFragment() {

    var callback: DialogCallback? = null
    private val binding by lazy(ViewFactoryFunction(this, 19))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built on first access here, so onViewCreated gets the same instance and
        // attaches its listeners to the views returned.
        val root: View = (binding as TwoButtonBinding).rootLayout
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the fragment stops referencing the listener; a positive click after this
        // point only dismisses.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(binding as TwoButtonBinding) {
            positiveButton.setOnClickListener(DismissClickListener(this@ConfirmDialogFragment, 0))
            negativeButton.setOnClickListener(DismissClickListener(this@ConfirmDialogFragment, 1))
        }
    }
}
