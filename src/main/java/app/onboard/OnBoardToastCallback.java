/*
 * Toast callback that, once the toast is hidden, logs the event at debug level and then finishes
 * the onboarding router activity along with its task.
 */
package app.onboard;

import android.util.Log;
import android.widget.Toast;

import com.motorola.om.core.log.Logger;
import com.motorola.om.presentation.router.OnBoardRouterActivity;

public final class OnBoardToastCallback extends Toast.Callback {
    public final OnBoardRouterActivity activity;

    public OnBoardToastCallback(OnBoardRouterActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onToastHidden() {
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            Log.d(tag, "onToastHidden");
        }
        // finishAndRemoveTask also removes the task from the recent tasks list, so the onboarding
        // screen closes once the toast has gone.
        this.activity.finishAndRemoveTask();
    }
}
