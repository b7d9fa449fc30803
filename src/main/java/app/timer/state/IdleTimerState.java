/*
 * Two distinct instances with no equals override, so ACTIVE and INACTIVE are told apart only by
 * identity.
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerState;

public final class IdleTimerState implements TimerState {
    public static final IdleTimerState ACTIVE = new IdleTimerState();
    public static final IdleTimerState INACTIVE = new IdleTimerState();
}
