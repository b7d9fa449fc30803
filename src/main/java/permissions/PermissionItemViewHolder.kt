package permissions

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PermissionItemBinding

/**
 * A row of the permissions list; the adapter binds through [binding] and resolves texts and icons
 * with [context].
 */
class PermissionItemViewHolder(val binding: PermissionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val context: Context
        get() = binding.root.context
}
