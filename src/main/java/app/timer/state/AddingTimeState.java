/*
 * Timer state with no fields. equals treats any two instances as equal, and hashCode is always the
 * hash of 0L, consistent with toString, which always reports remainingTime 0.
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerState;

public final class AddingTimeState implements TimerState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddingTimeState)) {
            return false;
        }
        ((AddingTimeState) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(0);
    }

    @Override
    public final String toString() {
        return "AddingTime(remainingTime=" + 0 + ")";
    }
}
