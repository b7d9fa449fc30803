/*
 * Acts as the initializer for the dialog's lazy properties. The binding path inflates the info
 * layout and looks up each required child in turn, and it keeps the id of the next child to check
 * so that a missing view can be named in the error. The adapter path reads the info items from the
 * dialog's view model, so it first resolves that lazy property.
 */
package spaces.onboarding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ButtonRecyclerBinding
import com.motorola.om.R
import viewmodel.SessionOnboardingViewModel

/**
 * Creates the dialog's view binding (kind 0) or its list adapter (any other kind).
 */
class LazyViewFactory(private val fragment: SessionOnboardingDialog, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Inflated without a parent; onCreateView returns it and the fragment attaches it.
                val view = fragment.layoutInflater.inflate(R.layout.dialog_session_onboarding_info, null, false)
                // Id reported when a required child view is missing
                var missingId = R.id.actionButton
                val actionButton: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.actionButton)
                if (actionButton != null) {
                    missingId = R.id.image_list
                    // image_list and title are only checked for presence; the binding keeps the
                    // root, the button and the list.
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_list) != null) {
                        missingId = R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                            missingId = R.id.itemList
                            val itemList: RecyclerView? = ViewBindings.findChildViewById(view, R.id.itemList)
                            if (itemList != null) {
                                // The root must be a ConstraintLayout, or this cast throws.
                                return ButtonRecyclerBinding(view as ConstraintLayout, actionButton, itemList)
                            }
                        }
                    }
                }
                // missingId is the first child not found, e.g. title when the button and image
                // exist but title does not.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                val listItems = (fragment.viewModel as SessionOnboardingViewModel).infoItems
                SessionOnboardingAdapter(listItems)
            }
        }
    }
}
