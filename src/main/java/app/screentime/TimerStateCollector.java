/*
 * Flow collector that maps each emitted timer state to a ScreenTimeService notification update,
 * passing the remaining time for resumed and paused states and zero for adding time or a finish by
 * timeout.
 */
package app.screentime;

import app.sidesheet.check.FunctionsKt;
import app.timer.state.AddingTimeState;
import app.timer.state.FinishedState;
import app.timer.state.ResumedState;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.controller.model.TimerState;
import com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TimerStateCollector implements FlowCollector {
    public final ScreenTimeService service;

    public TimerStateCollector(ScreenTimeService screenTimeService) {
        this.service = screenTimeService;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the flow emits only TimerState values; any other type throws
        // ClassCastException.
        TimerState timerState = (TimerState) value;
        boolean resumed = timerState instanceof ResumedState;
        ScreenTimeService screenTimeService = this.service;
        if (resumed) {
            // Resumed is the only case that passes true as the second flag; both flags are false
            // in every other call.
            screenTimeService.updateNotification(((ResumedState) timerState).remainingTime, true, false);
        } else if (timerState instanceof TimerState.Paused) {
            screenTimeService.updateNotification(((TimerState.Paused) timerState).getRemainingTime(), false, false);
        } else if (timerState instanceof AddingTimeState) {
            ((AddingTimeState) timerState).getClass();
            // Adding time updates the notification with a zero remaining time.
            screenTimeService.updateNotification(0L, false, false);
        } else if (timerState instanceof FinishedState) {
            boolean byTimeout = ((FinishedState) timerState).byTimeout;
            Logger.INSTANCE.getClass();
            String tag = Logger.INSTANCE.getTag();
            if (Logger.INSTANCE.isDebugEnabled()) {
                FunctionsKt.logBoolean("onTimeFinish, byTimeout = ", tag, byTimeout);
            }
            // A finish without timeout changes no notification; only the log records it.
            if (byTimeout) {
                screenTimeService.updateNotification(0L, false, false);
            }
        }
        // States matching no branch are ignored; returning Unit completes emit without suspending.
        return Unit.INSTANCE;
    }
}
