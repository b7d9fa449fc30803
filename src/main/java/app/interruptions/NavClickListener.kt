/*
 * Navigates from the interruptions edit screen along one of three fixed action IDs. Modes 0 and 1
 * each pick their own ID, and every other mode shares the third.
 */
package app.interruptions

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment

/**
 * Opens the screen chosen on the interruptions edit screen.
 */
class NavClickListener(private val fragment: EditInterruptionsFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            // ActionOnlyNavDirections carries only the action ID, so no arguments reach the
            // destination.
            0 -> fragment.findNavController().navigate(ActionOnlyNavDirections(2131361871))
            1 -> fragment.findNavController().navigate(ActionOnlyNavDirections(2131361872))
            else -> fragment.findNavController().navigate(ActionOnlyNavDirections(2131361873))
        }
    }
}
