/*
 * Either closes the host activity or fills the interruptions edit screen from a Space, depending
 * on the mode given at construction. The second branch sets two checkboxes from the alarms and
 * calendars codes and two summary texts from the calls and messages codes, and it needs the value
 * to be a Space or the cast throws.
 */
package app.interruptions

import app.sidesheet.check.finishHostActivity
import com.motorola.om.R
import com.motorola.om.domain.model.Space
import com.motorola.om.presentation.ui.interruptions.edit.EditInterruptionsFragment

/**
 * Handles the back press of the interruptions edit screen and shows the space's settings.
 */
class EditFragmentSpaceObserver(private val fragment: EditInterruptionsFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) =
        when(mode) {
            0 -> {
                fragment.finishHostActivity()
            } else -> {
                val space = value as Space
                with(fragment) {
                    // A nonzero code ticks each box; only 0 leaves it clear.
                    binding.primaryOptionRow.checkBox.isChecked = space.alarmsConfig != 0
                    binding.secondaryOptionRow.checkBox.isChecked = space.calendarsConfig != 0
                    with(binding.callsRow) {
                        // Codes 8, 6 and 5 give the medium, low and none titles; every other code,
                        // 7 and unknown values alike, shows the high title, and unlike the calls
                        // screen no warning is logged here.
                        textView.setText(
                            when (space.callsConfig) {
                                8 -> R.string.calls_medium_title
                                6 -> R.string.calls_low_title
                                5 -> R.string.calls_none_title
                                else -> R.string.calls_high_title
                            }
                        )
                    }
                    with(binding.messagesRow) {
                        textView.setText(
                            when (space.messagesConfig) {
                                // Messages use the same code table as calls, e.g. a messagesConfig
                                // of 6 shows the low messages title.
                                8 -> R.string.message_medium_title
                                6 -> R.string.messages_low_title
                                5 -> R.string.messages_none_title
                                else -> R.string.messages_high_title
                            }
                        )
                    }
                }
            }
        }
}
