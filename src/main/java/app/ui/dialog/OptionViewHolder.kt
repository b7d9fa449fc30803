/*
 * Holds a row's binding, the adapter (for package manager and context during bind) and the
 * callback that OptionCheckListener invokes.
 */
package app.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import app.model.AppOptionSpace
import app.ui.binding.DrawerFrameBinding

class OptionViewHolder(
    val adapter: OptionAdapter,
    val binding: DrawerFrameBinding,
    val onChange: (AppOptionSpace) -> Unit
) : RecyclerView.ViewHolder(binding.root)
