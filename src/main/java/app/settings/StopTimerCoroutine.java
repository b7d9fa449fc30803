/*
 * Coroutine body that finishes the screen-time timer and flushes the accumulated active time. It
 * emits a FinishedState carrying keepRunning, calls incrementActiveTime on the controller, then
 * reads the total active time from the instrumentation repository. A positive total is rounded up
 * to whole minutes for the debug log, and the stored total is set back to 0.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.sidesheet.check.FunctionsKt;
import kotlinx.coroutines.CoroutineScope;
import app.timer.state.FinishedState;

import com.motorola.om.core.log.Logger;
import com.motorola.om.domain.repository.InstrumentationDataRepository;
import com.motorola.om.manager.controller.ScreenTimeController;

public final class StopTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScreenTimeController controller;
    /**
     * Passed into FinishedState and copied unchanged by create.
     */
    public final boolean keepRunning;

    public StopTimerCoroutine(ScreenTimeController screenTimeController, boolean keepRunning, Continuation continuation) {
        super(2, continuation);
        this.controller = screenTimeController;
        this.keepRunning = keepRunning;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StopTimerCoroutine(this.controller, this.keepRunning, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StopTimerCoroutine coroutine = (StopTimerCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ScreenTimeController screenTimeController = this.controller;
        screenTimeController.state.emit(new FinishedState(this.keepRunning), this);
        screenTimeController.incrementActiveTime();
        InstrumentationDataRepository instrumentationDataRepository = screenTimeController.instrumentationRepository;
        long totalScreenTimeInMillis = instrumentationDataRepository.getTotalActiveTime();
        // A total of zero or less skips both the log and the reset, so the stored value stays as
        // it is.
        if (totalScreenTimeInMillis > 0) {
            // Rounds up. 90000 ms is 1.5 minutes and logs as 2, 60000 ms gives exactly 1, and even
            // 1 ms counts as 1.
            int totalScreenTimeInMinutes = (int) Math.ceil(totalScreenTimeInMillis / 60000.0d);
            Logger.INSTANCE.getClass();
            String privateTag = Logger.INSTANCE.getTag();
            if(Logger.INSTANCE.isDebugEnabled()) {
                FunctionsKt.logInt("registerTotalActiveTime, totalScreenTimeInMinutes=", totalScreenTimeInMinutes, privateTag);
            }
            // The total is cleared only after it has been read, so the next read starts from 0.
            instrumentationDataRepository.setTotalActiveTime(0L);
        }
        return Unit.INSTANCE;
    }
}
