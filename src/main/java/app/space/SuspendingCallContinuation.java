/*
 * Continuation that keeps the suspended state of SpaceStartedCollector.collectSpaceStarted. When
 * resumed, it stores the result and calls that method again with itself, which lets the method
 * continue from the point recorded in label.
 */
package app.space;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public SpaceStartedCollector L$0;
    /**
     * Holds the value or failure passed in on the most recent resume.
     */
    public Object result;
    public int label;
    public final SpaceStartedCollector this$0;

    public SuspendingCallContinuation(SpaceStartedCollector spaceStartedCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = spaceStartedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks this continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectSpaceStarted(0L, this);
    }
}
