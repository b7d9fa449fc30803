/*
 * Continuation that wraps a caller's continuation and, on resumption, rethrows a failed result or
 * hands any successful result back unchanged.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ResultPassThrough extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public ResultPassThrough(Continuation continuation) {
        super(continuation);
    }

}
