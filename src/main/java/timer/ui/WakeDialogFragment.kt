/*
 * Hosts the custom-duration input dialog, which takes time through a text field and shows the soft
 * keyboard after a 200 ms delay. Button clicks go to DialogClickListener, text edits to a
 * SearchTextWatcher, and view model state is collected in the lifecycle scope and passed to a
 * FlowDispatcher. A main-thread Handler runs keyboard tasks queued from onResume and from
 * container taps, and onStop removes every pending task so none runs after the dialog stops.
 */
package timer.ui

import allowedapps.SearchTextWatcher
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dispatch.FlowDispatcher
import app.interruptions.ViewBindingFactory
import app.timer2.InitialValueState
import app.timer2.TimerViewModel
import app.ui.binding.InputDialogBinding
import app.ui.dialog.FragmentHostLambda
import app.ui.dialog.ViewModelFactoryLambda
import com.motorola.om.core.extensions.launchInLifecycleScope

class WakeDialogFragment : DialogFragment() {

    var listener: TimerUiListener? = null
    /**
     * Created once per fragment instance on first access, so recreated views reuse the same
     * binding object.
     */
    val binding: InputDialogBinding by lazy { ViewBindingFactory(this, 10).invoke() as InputDialogBinding }
    val viewModel: TimerViewModel by lazy(LazyThreadSafetyMode.NONE) { ViewModelFactoryLambda(this, FragmentHostLambda(this, 14), 14).invoke() as TimerViewModel }
    val searchTextWatcher = SearchTextWatcher(this, 2)
    /**
     * Also used by DialogClickListener through owner.handler, so both schedule on this one queue.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Each resume queues another task; onStop removes them.
        handler.postDelayed(ShowKeyboardTask(this), 200L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // While the screen is on, the listener is notified instead of saving state
        val power = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A null context makes the cast throw here, before any state is saved.
        if (power.isInteractive) {
            listener?.handleDismiss()
        } else {
            super.onSaveInstanceState(outState)
        }
    }

    override fun onStop() {
        super.onStop()
        // A null token clears every callback and message on this handler, including those posted
        // by DialogClickListener.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sent every time the view is created, before the click listeners and state collection are
        // attached.
        viewModel.onInput(InitialValueState())

        binding.setTimeOk.setOnClickListener(DialogClickListener(this, 0))
        binding.setTimeCancel.setOnClickListener(DialogClickListener(this, 1))
        binding.timerContainer.setOnClickListener(DialogClickListener(this, 2))
        // Each edit of the hidden input reaches the view model through the watcher.
        binding.timeTextInput.addTextChangedListener(searchTextWatcher)

        this.launchInLifecycleScope {
            // Each emitted state is handed to the FlowDispatcher in emission order.
            viewModel.state.collect(FlowDispatcher(this@WakeDialogFragment, 12))
        }

        // Back press and outside touches do not dismiss; closing goes through the cancel button or
        // the listener.
        isCancelable = false
    }
}
