/*
 * Shows each onboarding info item as one row with an icon and a text. onCreateViewHolder inflates
 * the row layout and wraps its image and text views in a binding. The view holder keeps that
 * binding with the parent's context. onBindViewHolder then resolves the item's string and drawable
 * resources through that context. There is only one row type, so the type argument is ignored.
 */
package spaces.onboarding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import com.motorola.om.R
import app.ui.binding.ElementOnboardingInfoBinding

/**
 * Adapter for the session onboarding info dialog.
 */
class SessionOnboardingAdapter(val dataSet: List<SessionOnboardingInfoItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = dataSet.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns this holder type.
        val holder = viewHolder as SessionOnboardingViewHolder
        // RecyclerView passes positions in 0 until getItemCount(), so this index stays inside
        // dataSet.
        val item = dataSet[position]
        (holder.binding.helper as TextView).text = holder.context.getString(item.textResId)
        (holder.binding.imageList as ImageView).setImageDrawable(
            AppCompatResources.getDrawable(holder.context, item.iconResId)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.element_onboarding_info, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.image_list
        // Children are checked in order, and missingId names the first one that is absent in the
        // thrown message.
        val image: ImageView? = ViewBindings.findChildViewById(view, R.id.image_list)
        if (image != null) {
            missingId = R.id.helper
            val helper: TextView? = ViewBindings.findChildViewById(view, R.id.helper)
            if (helper != null) {
                // The row root must be a ScrollView, or this cast throws.
                val binding = ElementOnboardingInfoBinding(view as ScrollView, image, helper)
                return SessionOnboardingViewHolder(binding, parent.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
