package app.ui.dialog

import android.widget.CompoundButton
import app.model.AppOptionSpace

class OptionCheckListener(
    private val option: AppOptionSpace,
    private val holder: OptionViewHolder,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Kind 0 is wired to the select-all box and 1 to the app box; both set checked, then
     * notify.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0) {
            option.checked = isChecked
        } else {
            option.checked = isChecked
        }
        holder.onChange(option)
    }
}
