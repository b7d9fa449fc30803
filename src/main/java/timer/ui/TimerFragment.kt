/*
 * Shows the preset timer dialog as a transparent, non-cancelable grid of duration buttons. Each
 * button gets a TimerPresetClickListener whose id picks its action, and that listener reads the
 * binding, view model and listener back through this fragment. The title text depends on whether
 * the last tracked event equals the add-time action. The finished-state observer is tied to the
 * view lifecycle, and the listener is cleared in onDestroyView, so later calls through it do
 * nothing.
 */
package timer.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dispatch2.CapturedLambda
import app.interruptions.ViewBindingFactory
import app.lifecycle.FunctionObserver
import app.sidesheet.check.FunctionsKt.logString
import app.timer.LastEventTracker
import app.timer2.TimerDurationViewModel
import app.ui.binding.ButtonGridBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import com.motorola.om.R
import com.motorola.om.core.log.Logger

class TimerFragment() : DialogFragment() {

    var listener: TimerUiListener? = null
    /**
     * Created once per fragment instance on first access, so onCreateView returns the same root
     * object each time it runs.
     */
    val binding: ButtonGridBinding by lazy { ViewBindingFactory(this, 11).invoke() as ButtonGridBinding }
    /**
     * Uses no locking, so it must only be read from one thread, here the main-thread UI callbacks.
     */
    val viewModel: TimerDurationViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelFactoryLambda(this, FragmentHostLambda(this, 15), 15).invoke() as TimerDurationViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    /**
     * Deselects all five duration buttons, so that a preset click can leave exactly one selected.
     */
    fun clearSelection() {
        val buttonGridBinding = binding
        buttonGridBinding.setTime15.isSelected = false
        buttonGridBinding.setTime30.isSelected = false
        buttonGridBinding.setTime60.isSelected = false
        buttonGridBinding.setTime120.isSelected = false
        buttonGridBinding.setTimeNoLimit.isSelected = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // While the screen is on, the listener is notified instead of saving state
        val context = this.context;
        // With no attached context nothing runs, not even the super call, so no state is written.
        if (context != null) {
            var manager = context.getSystemService(PowerManager::class.java)
            if (manager!!.isInteractive()) {
                listener?.handleDismiss()
            } else {
                super.onSaveInstanceState(outState)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val buttonGridBinding = binding
        // Ids 0 to 7 map to ok, custom, cancel, then 15, 30, 60, 120 and no limit in
        // TimerPresetClickListener, so changing an id here changes the action.
        buttonGridBinding.setTimeOk.setOnClickListener(TimerPresetClickListener(this, 0))
        buttonGridBinding.setTimeCustom.setOnClickListener(TimerPresetClickListener(this, 1))
        buttonGridBinding.setTimeCancel.setOnClickListener(TimerPresetClickListener(this, 2))
        buttonGridBinding.setTime15.setOnClickListener(TimerPresetClickListener(this, 3))
        buttonGridBinding.setTime30.setOnClickListener(TimerPresetClickListener(this, 4))
        buttonGridBinding.setTime60.setOnClickListener(TimerPresetClickListener(this, 5))
        buttonGridBinding.setTime120.setOnClickListener(TimerPresetClickListener(this, 6))
        buttonGridBinding.setTimeNoLimit.setOnClickListener(TimerPresetClickListener(this, 7))

        val observerCallback = CapturedLambda(this, 29)
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed
        // rather than the fragment.
        viewModel.finishedState.observe(viewLifecycleOwner, FunctionObserver(13, observerCallback))
        val textView: TextView = this.binding.title
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            logString("last event: ", LastEventTracker.lastEvent, tag)
        }
        // Exact string match, so any other last event, including null, shows the default message.
        textView.setText(if (LastEventTracker.lastEvent == "com.motorola.om.presentation.ADD_TIME")
            this.getString(R.string.af_time_extra_message)
        else
            this.getString(R.string.af_time_message))

        // Back press and outside touches do not dismiss the dialog; it closes only through the
        // listener paths.
        this.setCancelable(false)
    }
}
