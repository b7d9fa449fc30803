/*
 * Shows a non-cancelable timer dialog with a title, the remaining time as hours:minutes:seconds,
 * and two buttons. Its arguments bundle holds the dialog type and the remaining milliseconds. The
 * type picks the texts and the button codes, and DialogButtonClickListener routes those codes back
 * to the owner's listener. When state is saved while the screen is interactive, it reports a
 * dismissal instead of saving.
 */
package app.timer

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.interruptions.ViewBindingFactory
import app.ui.binding.NotificationDialogBinding
import com.motorola.om.R
import com.motorola.om.domain.usecase.time.FormatterTimerUseCase

class TimerDialogFragment : DialogFragment() {
    /**
     * Set by the caller before any button is pressed; while it is null, clicks and the save path
     * do nothing.
     */
    var listener: NoTimeLimitDialogListener? = null
    /**
     * Built on first access, so onCreateView and onViewCreated share one inflated layout.
     */
    private val binding: NotificationDialogBinding by lazy { ViewBindingFactory(this, 9)() as NotificationDialogBinding }

    private fun showRemainingTime() {
        // A missing argument counts as zero remaining time.
        val remainingTimeMillis = arguments?.getLong("remaining_time_key") ?: 0L

        val hours = (remainingTimeMillis / (1000 * 60 * 60)).toInt()
        val minutes =
            ((remainingTimeMillis - (hours * 1000L * 60 * 60)) / (1000 * 60))
                .toInt()

        // Example: 3,725,000 ms gives 1 hour and 2 minutes, which leaves 5,000 ms, so the fields
        // are 1, 2 and 5.
        val millis = remainingTimeMillis - (minutes * 1000L * 60 + hours * 1000L * 60 * 60)
        // A negative remainder shows as 0 seconds.
        val seconds = if (millis >= 0) (millis / 1000).toInt() else 0

        binding.timeText.text = TextUtils.expandTemplate(
            "^1:^2:^3",
            FormatterTimerUseCase.convertToTwoDigitTime(hours),
            FormatterTimerUseCase.convertToTwoDigitTime(minutes),
            FormatterTimerUseCase.convertToTwoDigitTime(seconds)
        ).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of the lazily built binding becomes the dialog's view.
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // While the screen is on the dialog is dismissed instead of having its state saved
        if (powerManager.isInteractive) {
            listener?.onDismiss()
            return
        } else {
            super.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let {
            // Gives the dialog window a transparent background in place of its default one.
            it.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }

        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // buttons or the save path.
        isCancelable = false
        // Without arguments the type is null and falls to the else branch.
        val type = arguments?.getInt("dialog_type_key")
        when (type) {
            0 -> {
                binding.titleText.text = getString(R.string.timer_dialog_title_3)
                showRemainingTime()
                binding.primaryButton.text = getString(R.string.dialog_add_time_btn)
                binding.secondaryButton.text = getString(R.string.dialog_close_now_btn)
                binding.primaryButton.setOnClickListener {
                    // Type 0 sends codes 0 and 1, type 1 sends codes 2 and 3, and every other type
                    // sends codes 4 and 5.
                    DialogButtonClickListener(this, 0).onClick(it)
                }
                binding.secondaryButton.setOnClickListener {
                    DialogButtonClickListener(this, 1).onClick(it)
                }
            }

            1 -> {
                binding.titleText.text = getString(R.string.timer_dialog_title_2)
                showRemainingTime()
                binding.primaryButton.text = getString(R.string.dialog_add_time_btn)
                binding.secondaryButton.text = getString(R.string.dialog_close_now_btn)
                binding.primaryButton.setOnClickListener {
                    DialogButtonClickListener(this, 2).onClick(it)
                }
                binding.secondaryButton.setOnClickListener {
                    DialogButtonClickListener(this, 3).onClick(it)
                }
            }

            else -> {
                binding.titleText.text = getString(R.string.timer_dialog_title_1)
                showRemainingTime()
                binding.primaryButton.text = getString(R.string.continue_btn)
                binding.secondaryButton.text = getString(R.string.choose_different_word)
                binding.primaryButton.setOnClickListener {
                    DialogButtonClickListener(this, 4).onClick(it)
                }
                binding.secondaryButton.setOnClickListener {
                    DialogButtonClickListener(this, 5).onClick(it)
                }
            }
        }
    }

}
