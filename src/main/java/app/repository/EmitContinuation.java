/*
 * Continuation frame for MappingCollector.emit. On resume it stores the incoming result, sets the
 * top bit of label, and re-enters emit with a null value; the frame it passes carries the real
 * state to resume from.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import app.space2.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final MappingCollector collector;

    public EmitContinuation(MappingCollector $receiver, Continuation $completion) {
        super($completion);
        this.collector = $receiver;
    }


    @Override

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
