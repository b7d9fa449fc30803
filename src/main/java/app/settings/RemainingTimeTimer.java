/*
 * Android countdown that ticks once a second for a given duration. On each tick it copies the time
 * left into the controller's remainingMillis, and on every tenth tick it also passes that value to
 * the controller's setRemainingTime callback. When the countdown ends it calls
 * onTimerFinished(true) on the controller.
 */
package app.settings;

import android.os.CountDownTimer;
import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.controller.ScreenTimeController;

public final class RemainingTimeTimer extends CountDownTimer {
    public final ScreenTimeController controller;
    // Counts down the ticks until the remaining time is saved again
    public int ticksUntilSave = 9;

    public RemainingTimeTimer(long millisInFuture, ScreenTimeController controller) {
        // The second argument is the tick interval of 1000 ms.
        super(millisInFuture, 1000L);
        this.controller = controller;
    }

    @Override
    public final void onFinish() {
        this.controller.onTimerFinished(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ScreenTimeController controller = this.controller;
        controller.remainingMillis = millisUntilFinished;
        if(ticksUntilSave < 1) {
            Logger.INSTANCE.getClass();
            String privateTag = Logger.INSTANCE.getTag();
            // The debug flag is read once and used for both log lines of this save.
            boolean debugEnabled = Logger.INSTANCE.isDebugEnabled();
            if(debugEnabled) {
                Log.d(privateTag, "Saving recovery time : " + controller.remainingMillis);
            }
            long remainingTime = controller.remainingMillis;
            controller.setRemainingTime.invoke(remainingTime);
            String privateTag2 = Logger.INSTANCE.getTag();
            if(debugEnabled) {
                Log.d(privateTag2, "Set the remaining time for space " + remainingTime);
            }
        }
        // Trace: starting at 9, the counter falls 9, 8, ... 0. At 0 the save runs, and since 0 - 1
        // is negative the counter goes back to 9. That gives a save on the 10th tick and on every
        // 10th tick after it.
        this.ticksUntilSave = (ticksUntilSave - 1) < 0 ? 9 : ticksUntilSave - 1;
    }
}
