package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public SpaceListMapper stepper;

    public Object result;

    public int label;

    public final SpaceListMapper owner;

    public StateContinuation(SpaceListMapper $receiver, Continuation $completion) {
        super($completion);
        this.owner = $receiver;
    }


    @Override

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label flags a resumed call, so getDefaultPreloadedSpace is re-entered with this frame
        // and the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getDefaultPreloadedSpace(this);
    }
}
