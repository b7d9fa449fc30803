package app.coroutine;

import app.suspend.BaseContinuation;

import app.result.ApplicationProvider;

import kotlin.coroutines.context.Continuation;

/**
 * Continuation step that returns the resumed result unchanged after throwOnFailure has run on it.
 */
public final class ResultPassThrough extends BaseContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        ApplicationProvider.throwOnFailure(result);
        return result;
    }

    public ResultPassThrough(Continuation continuation) {
        super(continuation);
    }

}
