/*
 * Continuation built with an explicit coroutine context; resuming it rethrows a failed result and
 * otherwise returns the result value as it came in.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SuspendPassThrough extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendPassThrough(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
