/*
 * Timer state holding one long time. Equality and hashCode depend only on it, so new
 * StartedState(5) equals any other new StartedState(5).
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerState;

public final class StartedState implements TimerState {
    public final long time;

    public StartedState(long time) {
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartedState)) {
            return false;
        }
        return this.time == ((StartedState) obj).time;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.time);
    }

    @Override
    public final String toString() {
        return "Started(time=" + this.time + ")";
    }
}
