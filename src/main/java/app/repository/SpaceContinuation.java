/*
 * Continuation frame for SpaceListMapper.updateSpace. The stepper, space and enabled fields keep
 * the locals across a suspension. On resume, invokeSuspend stores the result, flags label and
 * calls updateSpace again with null and false; the frame passed along holds the true arguments.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.motorola.om.domain.model.Space;

public final class SpaceContinuation extends ContinuationImpl {
    public SpaceListMapper stepper;

    public Space space;

    public boolean enabled;

    public Object result;

    public int label;

    public final SpaceListMapper host;

    public SpaceContinuation(SpaceListMapper $receiver, Continuation $completion) {
        super($completion);
        this.host = $receiver;
    }


    @Override

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.host.updateSpace(null, false, this);
    }
}
