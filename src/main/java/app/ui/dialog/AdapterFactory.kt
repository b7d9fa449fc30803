/*
 * Builds one of two objects for DeviceAppsListFragment when invoked, chosen by kind. Kind 0 builds
 * the options adapter, and any other kind builds the binding for the progress-and-list layout.
 * Both read the fragment at invocation time, so its context and layout inflater must be usable
 * then.
 */
package app.ui.dialog

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.AppOptionSpace
import app.ui.binding.FrameProgressRecyclerBinding
import com.motorola.om.R
import com.motorola.om.presentation.ui.allowedapps.ui.DeviceAppsListFragment
import kotlin.jvm.internal.Lambda

class AdapterFactory(
    private val fragment: DeviceAppsListFragment,
    private val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val context = fragment.context
                // Selection changes from the adapter go through FragmentCallback kind 0, which
                // wraps each option in NewSelection for the fragment's view model.
                val onSelectionChange = FragmentCallback(
                    1,
                    fragment,
                    DeviceAppsListFragment::class.java,
                    "onSelectionChange",
                    "onSelectionChange(Lcom/motorola/om/presentation/ui/allowedapps/model/AppOptionSpace;)V",
                    0,
                    0
                )
                // The context may be null, and then OptionAdapter shows no app icons.
                @Suppress("UNCHECKED_CAST")
                OptionAdapter(context, onSelectionChange as (AppOptionSpace) -> Unit)
            }
            else -> {
                // inflate + bind
                val contents = fragment.layoutInflater.inflate(R.layout.frame_progress_recycler, null, false)

                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(contents, R.id.drawer_or_frame)
                // Required children are checked in turn, list first. The first one absent throws
                // with its resource name.
                if (recyclerView == null) {
                    val id = R.id.drawer_or_frame
                    val resourceName = contents.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }

                // The layout root must be a FrameLayout, or this cast throws.
                val root = contents as FrameLayout
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(contents, R.id.expand_input_option)
                    ?: run {
                        val id = R.id.expand_input_option
                        val resourceName = contents.resources.getResourceName(id)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                FrameProgressRecyclerBinding(root, recyclerView, progressBar)
            }
        }
    }
}
