/*
 * Routes clicks in the custom timer dialog by id: 0 resets the view model input, 1 dispatches a
 * back press, and any other id schedules keyboard display after 200 ms.
 */
package timer.ui

import android.view.View
import app.sidesheet.check.dispatchBackPress
import app.timer2.TimerDefaultState

class DialogClickListener(val owner: WakeDialogFragment, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.id) {
            0 -> {
                owner.viewModel.onInput(TimerDefaultState.reset);
                return;
            }
            1 -> {
                owner.dispatchBackPress();
                return;
            }
            else -> {
                owner.handler.postDelayed(ShowKeyboardTask(owner), 200);
                return;
            }
        }
    }
}
