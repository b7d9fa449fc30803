/*
 * Timer state holding one remainingTime. Two instances are equal exactly when their remainingTime
 * values match, and hashCode uses Long.hashCode of that value, so equal states share a hash.
 */
package app.timer.state;

import com.motorola.om.manager.controller.model.TimerState;

public final class ResumedState implements TimerState {
    public final long remainingTime;

    public ResumedState(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumedState)) {
            return false;
        }
        return this.remainingTime == ((ResumedState) obj).remainingTime;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.remainingTime);
    }

    @Override
    public final String toString() {
        return "Resumed(remainingTime=" + this.remainingTime + ")";
    }
}
