package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public SpaceListMapper stepper;

    public Object result;

    public int label;

    public final SpaceListMapper owner;

    public StepContinuation(SpaceListMapper $receiver, Continuation $completion) {
        super($completion);
        this.owner = $receiver;
    }


    @Override

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // getSpacesByAllowedApp is re-entered with null. The flagged label and the stored result carry the
        // state to resume from.
        return this.owner.getSpacesByAllowedApp(null, this);
    }
}
