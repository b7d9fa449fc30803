/*
 * Carries out one TimerFragment button action chosen by id. Ids 0 to 2 confirm, open the custom
 * dialog, or dismiss; 3 to 6 select 15, 30, 60 or 120, and any other id selects 0, the no-limit
 * entry.
 */
package timer.ui

import android.view.View
import com.motorola.om.domain.model.time.TimerWrapper

class TimerPresetClickListener(val owner: TimerFragment, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.id) {
            0 -> {
                // If the view model holds no timer state yet, the confirm click does nothing.
                val timerWrapper = owner.viewModel.timerState.value as TimerWrapper?
                if (timerWrapper != null) {
                    owner.listener?.handleTimerUpdate(timerWrapper)
                }
            }
            1 -> {
                // Without an activity there is no transaction and no dialog; the back stack entry
                // lets a back press pop the custom dialog.
                val transaction =  owner.activity?.supportFragmentManager?.beginTransaction()
                transaction?.addToBackStack(null)

                transaction?.let {
                    val dialog: WakeDialogFragment = WakeDialogFragment()
                    // The custom dialog shares this listener, so its results reach the same
                    // receiver.
                    dialog.listener = owner.listener
                    dialog.show(it, "custom_timer_setup_dialog")
                }
            }
            2 -> {
                owner.listener?.handleDismiss()
            }
            3 -> {
                owner.clearSelection()
                // v is the clicked preset button; clearing first leaves it the only selected one.
                v!!.setSelected(true)
                owner.viewModel.selectDuration(15)
            }
            4 -> {
                owner.clearSelection()
                v!!.setSelected(true)
                owner.viewModel.selectDuration(30)
            }
            5 -> {
                owner.clearSelection()
                v!!.setSelected(true)
                owner.viewModel.selectDuration(60)
            }
            6 -> {
                owner.clearSelection()
                v!!.setSelected(true)
                owner.viewModel.selectDuration(120)
            }
            else -> {
                owner.clearSelection()
                v!!.setSelected(true)
                owner.viewModel.selectDuration(0)
            }
        }
    }
}
