/*
 * Binds PermissionsData items to RecyclerView rows. Each row shows a title, a description, a type
 * icon and a status icon, and a tap sends the row's PermissionType to the click callback. Callers
 * assign items and then trigger a full refresh. onCreateViewHolder inflates one row layout and
 * builds the binding by finding each child view in turn, stopping at the first one missing.
 */
package permissions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.PermissionItemBinding

class PermissionsAdapter(clickListener: PermissionRequestLambda) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The listener is typed as a generic function so that binding can pass a PermissionType. The
     * given listener needs kind 0 for its cast to succeed.
     */
    val clickListener: (Any?) -> Unit = clickListener

    /**
     * Assigning items triggers no redraw on its own; the caller has to notify afterwards.
     */
    var items: List<PermissionsData> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only returns PermissionItemViewHolder.
        val viewHolder = holder as PermissionItemViewHolder
        val data = items[position]
        val binding = viewHolder.binding
        val context = viewHolder.context
        binding.title.text = context.getText(data.title)
        binding.description.text = context.getText(data.description)
        // Status icon differs for granted and missing permissions
        val statusDrawable = AppCompatResources.getDrawable(context, if (data.isGranted) 2131232494 else 2131232369)
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, data.imageIcon))
        binding.check.setImageDrawable(statusDrawable)
        // A new listener is set on every bind, so a recycled row always reports the type of the
        // item it currently shows.
        binding.root.setOnClickListener { clickListener(data.type) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558588, parent, false)
        // missingId follows the lookup in progress, so the exception names the first child that
        // was not found.
        var missingId = 2131362462
        val check = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362462)
        if (check != null) {
            missingId = 2131362463
            val description = ViewBindings.findChildViewById<TextView>(view, 2131362463)
            if (description != null) {
                missingId = 2131362464
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362464)
                if (icon != null) {
                    missingId = 2131362465
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131362465)
                    if (title != null) {
                        val layout = view as ConstraintLayout
                        return PermissionItemViewHolder(PermissionItemBinding(layout, check, description, icon, title))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
