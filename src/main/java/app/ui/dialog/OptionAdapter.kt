/*
 * Shows app options with checkboxes in a RecyclerView, using one row layout that switches between
 * an app row and a select-all row. Binding reads each option's checked flag. OptionCheckListener
 * writes the flag back and passes the option to onOptionChange through the view holder. A partial
 * bind with any payload refreshes only the checkbox, while a full bind also loads the icon and
 * label.
 */
package app.ui.dialog

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.AllAppsOption
import app.model.AppItem
import app.model.AppOptionSpace
import app.ui.binding.DrawerFrameBinding
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import extensions.gone
import extensions.visible
import listener.BindingClickListener

class OptionAdapter(
    val context: Context?,
    val onOptionChange: (AppOptionSpace) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into this list, and the adapter never adds or removes entries
     * itself. Any change to the list must therefore be followed by the matching notify call.
     */
    val options = ArrayList<AppOptionSpace>()

    /**
     * This is resolved on the first icon load. It stays null when the context is null, and then no
     * icon is fetched.
     */
    val packageManager = lazy { context?.packageManager }

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated = LayoutInflater.from(parent.context).inflate(R.layout.drawer_frame, parent, false)
        // Id of the first view found missing, reported below
        var missingId = R.id.app_checkbox
        val appCheckbox = ViewBindings.findChildViewById<CheckBox>(inflated, R.id.app_checkbox)
        if (appCheckbox != null) {
            missingId = R.id.app_icon
            val appIcon = ViewBindings.findChildViewById<ImageView>(inflated, R.id.app_icon)
            if (appIcon != null) {
                missingId = R.id.app_name
                val appName = ViewBindings.findChildViewById<TextView>(inflated, R.id.app_name)
                if (appName != null) {
                    missingId = R.id.select_all_checkbox
                    val selectAllCheckbox = ViewBindings.findChildViewById<CheckBox>(inflated, R.id.select_all_checkbox)
                    if (selectAllCheckbox != null) {
                        missingId = R.id.container_app_option
                        val containerAppOption =
                            ViewBindings.findChildViewById<ConstraintLayout>(inflated, R.id.container_app_option)
                        if (containerAppOption != null) {
                            missingId = R.id.container_select_all
                            val containerSelectAll =
                                ViewBindings.findChildViewById<ConstraintLayout>(inflated, R.id.container_select_all)
                            if (containerSelectAll != null) {
                                missingId = R.id.select_all_label
                                // select_all_label must exist, but it is not kept in the binding.
                                if (ViewBindings.findChildViewById<TextView>(inflated, R.id.select_all_label) != null) {
                                    val binding = DrawerFrameBinding(
                                        inflated as FrameLayout,
                                        appCheckbox,
                                        appIcon,
                                        appName,
                                        selectAllCheckbox,
                                        containerAppOption,
                                        containerSelectAll,
                                        1
                                    )
                                    return OptionViewHolder(this, binding, onOptionChange)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required child is absent. The exception carries the resource
        // name of the first one missing.
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptionViewHolder
        val option = options[position]
        val binding = holder.binding

        // Listeners are cleared before the checkboxes are set. Otherwise, restoring a recycled
        // row's checked state would fire the previous option's listener and report a change the
        // user never made.
        binding.selectAllCheckbox.setOnCheckedChangeListener(null)
        binding.appCheckbox.setOnCheckedChangeListener(null)

        when (option) {
            is AppItem -> {
                val packageName = option.packageName
                holder.binding.containerSelectAll.gone()
                holder.binding.containerAppOption.visible()
                // On NameNotFoundException the lookup is logged when debug logging is on, and the
                // default icon is used instead. With no context the icon stays null either way,
                // and the view keeps its previous drawable.
                val icon = try {
                    holder.adapter.packageManager.value?.getApplicationIcon(packageName)
                } catch (e: PackageManager.NameNotFoundException) {
                    val tag = Logger.tag
                    if (Logger.isDebugEnabled) {
                        Log.d(tag, "Error getting $packageName, info: ${e.message}")
                    }
                    holder.adapter.context?.let { AppCompatResources.getDrawable(it, R.drawable.default_app_icon) }
                }
                if (icon != null) {
                    holder.binding.appIcon.setImageDrawable(icon)
                }
                val label = option.name
                holder.binding.appName.text = label
                val selected = option.checked
                holder.binding.appCheckbox.isChecked = selected
            }

            is AllAppsOption -> {
                holder.binding.containerAppOption.gone()
                holder.binding.containerSelectAll.visible()
                val selected = option.checked
                holder.binding.selectAllCheckbox.isChecked = selected
            }
        }

        // The new listeners capture this option and holder, so a later toggle updates the option
        // bound here now. Both listeners are attached whatever the option type.
        binding.selectAllCheckbox.setOnCheckedChangeListener(OptionCheckListener(option, holder, 0))
        binding.appCheckbox.setOnCheckedChangeListener(OptionCheckListener(option, holder, 1))
        binding.root.setOnClickListener(BindingClickListener(binding, 1))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as OptionViewHolder
        // Any non-empty payload list is treated as a checked-state change. Only the matching
        // checkbox is updated and the listeners are re-attached, leaving the icon and label as
        // they were.
        if (payloads.isNotEmpty()) {
            val option = options[position]
            val binding = holder.binding
            binding.selectAllCheckbox.setOnCheckedChangeListener(null)
            binding.appCheckbox.setOnCheckedChangeListener(null)
            val checkBox = when (option) {
                is AppItem -> binding.appCheckbox
                is AllAppsOption -> binding.selectAllCheckbox
                else -> throw NoWhenBranchMatchedException()
            }
            checkBox.isChecked = option.checked
            binding.selectAllCheckbox.setOnCheckedChangeListener(OptionCheckListener(option, holder, 0))
            binding.appCheckbox.setOnCheckedChangeListener(OptionCheckListener(option, holder, 1))
        } else {
            // With no payloads, the base class falls back to the two-argument onBindViewHolder,
            // which is a full rebind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
