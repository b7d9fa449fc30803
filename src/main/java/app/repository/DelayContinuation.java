package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public SpaceListMapper stepper;

    public Object result;

    public int label;

    public final SpaceListMapper owner;

    public DelayContinuation(SpaceListMapper $receiver, Continuation $completion) {
        super($completion);
        this.owner = $receiver;
    }


    @Override

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Resumes through getSpaceById with a 0 argument. The flagged label and stored result
        // carry the real state.
        return this.owner.getSpaceById(0L, this);
    }
}
