/*
 * Holds the resume state for MappingCollector.emit: when resumed, it stores the result, sets the
 * label's sign bit and re-enters emit with a null value and itself as continuation.
 */
package app.space2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final MappingCollector outer;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.outer = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the label as a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
