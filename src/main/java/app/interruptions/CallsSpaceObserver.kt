/*
 * Reacts to each value either by navigating away from the calls screen or by copying a Space's
 * calls settings into the radio group and the repeat-caller checkbox. The mode fixed at
 * construction picks the branch, so one class can serve two observers that read the incoming value
 * differently.
 */
package app.interruptions

import android.util.Log
import androidx.navigation.fragment.findNavController
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsCallsFragment

/**
 * Handles the back press of the calls screen and shows the space's calls settings.
 */
class CallsSpaceObserver(private val fragment: EditInterruptionsCallsFragment, private val mode: Int) : (Any?) -> Unit {
    /**
     * With mode 0 the value is ignored; any other mode needs the value to be a Space, and a null
     * or other type throws at the cast.
     */
    override fun invoke(value: Any?) =
        when (mode) {
            0 -> {
                fragment.findNavController().navigate(R.id.action_call_interruptions_screen_to_main_call_screen)
            } else -> {
                val space = value as Space
                with(fragment) {
                    with(binding) {
                        with(callsRadioGroup) {
                            // callsConfig codes map to radios as 8 mid, 6 low, 5 none and 7 high;
                            // any other code, such as 0, checks high and logs a warning only when
                            // debug logging is on.
                            check(
                                when (space.callsConfig) {
                                    8 -> radioMid.id
                                    6 -> radioLow.id
                                    5 -> radioNone.id
                                    7 -> radioHigh.id
                                    else -> {
                                        if (Logger.isDebugEnabled) {
                                            Log.w(Logger.tag, "No valid option was found for calls config.")
                                        }
                                        radioHigh.id
                                    }
                                }
                            )
                        }
                        with(extraOptionRow) {
                            // Any nonzero isRepeatCallerAllowed ticks the box, so only 0 leaves it
                            // clear.
                            checkBox.isChecked = space.isRepeatCallerAllowed != 0
                        }
                    }
                }
            }
        }
}
