/*
 * Finished timer state carrying one flag. equals and hashCode depend only on byTimeout, so new
 * FinishedState(true) equals any other FinishedState built with true and differs from one built
 * with false.
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerState;

public final class FinishedState implements TimerState {
    public final boolean byTimeout;

    public FinishedState(boolean byTimeout) {
        this.byTimeout = byTimeout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishedState)) {
            return false;
        }
        return this.byTimeout == ((FinishedState) obj).byTimeout;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.byTimeout);
    }

    @Override
    public final String toString() {
        return "Finished(byTimeout=" + this.byTimeout + ")";
    }
}
