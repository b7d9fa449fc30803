package app.coroutine;

import continuation.ContinuationImpl;

import app.result.ApplicationProvider;

import kotlin.coroutines.context.Continuation;
import kotlin.coroutines.context.CoroutineContext;

/**
 * Same pass-through as ResultPassThrough, but built on ContinuationImpl with an explicit coroutine
 * context.
 */
public final class SuspendPassThrough extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ApplicationProvider.throwOnFailure(result);
        return result;
    }

    public SuspendPassThrough(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }
}
