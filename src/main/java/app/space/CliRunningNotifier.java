/*
 * Coroutine body that opens the CLI space running screen. It builds an activity intent with the
 * CLI_SPACE_RUNNING action aimed at display 1, wraps it in an immutable PendingIntent from the
 * shared state's context, and sends it at once. invoke creates a fresh copy bound to the given
 * continuation and runs invokeSuspend directly, returning Unit without suspending. Any failure,
 * including a canceled PendingIntent, propagates unchecked to the caller.
 */
package app.space;

import android.app.PendingIntent;
import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CliRunningNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpaceManagerState this$0;

    public CliRunningNotifier(SpaceManagerState spaceManagerState, Continuation continuation) {
        super(2, continuation);
        this.this$0 = spaceManagerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CliRunningNotifier(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CliRunningNotifier coroutine = (CliRunningNotifier) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            Intent intent = new Intent("com.motorola.om.presentation.CLI_SPACE_RUNNING");
            // NEW_TASK is needed because the activity is started from a non-activity context.
            // CLEAR_TASK clears any existing task for that activity, so the screen always opens
            // fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("display_id", 1);
            // Sending through a PendingIntent rather than startActivity means the launch happens
            // on behalf of this app's identity at send time; send() can throw CanceledException,
            // which is why the body is wrapped in try.
            PendingIntent.getActivity(this.this$0.context, 0, intent, PendingIntent.FLAG_IMMUTABLE).send();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as PendingIntent.CanceledException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
