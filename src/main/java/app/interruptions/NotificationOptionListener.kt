/*
 * Maps the checked radio button to a numeric code and passes it to the matching view model. Mode 0
 * expects the calls binding and fragment and calls selectIndex; any other mode expects the
 * messages ones and calls selectMode. The codes are the ones the space observers read back: 8 mid,
 * 6 low, 5 none and 7 high.
 */
package app.interruptions

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.binding.CallsInterruptionsBinding
import app.ui.binding.MessagesInterruptionsBinding
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsMessagesFragment

/**
 * Passes the option chosen on the calls or messages screen to the view model.
 */
class NotificationOptionListener(private val binding: ViewBinding, private val fragment: Fragment, private val mode: Int) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (mode) {
            0 -> {
                // These casts smart-cast binding and fragment for the rest of the branch; passing
                // a mismatched binding or fragment for this mode throws ClassCastException.
                binding as CallsInterruptionsBinding
                fragment as EditInterruptionsCallsFragment
                // A checkedId that matches no radio, such as -1 when the group is cleared, calls
                // nothing.
                when (checkedId) {
                    binding.radioMid.id -> fragment.viewModel.selectIndex(8)
                    binding.radioLow.id -> fragment.viewModel.selectIndex(6)
                    binding.radioNone.id -> fragment.viewModel.selectIndex(5)
                    binding.radioHigh.id -> fragment.viewModel.selectIndex(7)
                }
            }
            else -> {
                // The messages branch relies on the same four radio names existing in
                // MessagesInterruptionsBinding.
                binding as MessagesInterruptionsBinding
                fragment as EditInterruptionsMessagesFragment
                when (checkedId) {
                    binding.radioMid.id -> fragment.viewModel.selectMode(8)
                    binding.radioLow.id -> fragment.viewModel.selectMode(6)
                    binding.radioNone.id -> fragment.viewModel.selectMode(5)
                    binding.radioHigh.id -> fragment.viewModel.selectMode(7)
                }
            }
        }
    }
}
