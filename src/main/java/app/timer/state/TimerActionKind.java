/*
 * Three fixed TimerAction instances with no fields or equals override; they differ only by
 * identity.
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerAction;

public final class TimerActionKind implements TimerAction {
    public static final TimerActionKind PAUSE = new TimerActionKind();
    public static final TimerActionKind RESET = new TimerActionKind();
    public static final TimerActionKind RESUME = new TimerActionKind();
}
