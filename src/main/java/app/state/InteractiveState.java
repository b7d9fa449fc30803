/*
 * Immutable value recording whether something is running, its remaining time and whether it has no
 * time limit. Equality, hashing and text all use all three fields.
 */
package app.state;

public final class InteractiveState {
    public final boolean running;
    public final long remainingTime;
    public final boolean hasNoTimeLimit;

    /**
     * Parameter order differs from field order: remainingTime comes first, then running, then
     * hasNoTimeLimit.
     */
    public InteractiveState(long remainingTime, boolean running, boolean hasNoTimeLimit) {
        this.running = running;
        this.remainingTime = remainingTime;
        this.hasNoTimeLimit = hasNoTimeLimit;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InteractiveState)) return false;
        InteractiveState other = (InteractiveState) o;
        if (this.running != other.running) return false;
        if (this.remainingTime != other.remainingTime) return false;
        return this.hasNoTimeLimit == other.hasNoTimeLimit;
    }

    @Override
    public final int hashCode() {
        // Computes (h(running) * 31 + h(remainingTime)) * 31 + h(hasNoTimeLimit); for true, 5,
        // false that is (1231*31 + 5)*31 + 1237 = 1184383.
        int result = 0;
        int temp = Boolean.hashCode(this.running);
        result = temp * 31;
        temp = Long.hashCode(this.remainingTime);
        result = (result + temp) * 31;
        temp = Boolean.hashCode(this.hasNoTimeLimit);
        result = result + temp;
        return result;
    }

    @Override
    public final String toString() {
        return "Interactive(running=" + this.running + ", remainingTime=" + this.remainingTime + ", hasNoTimeLimit=" + this.hasNoTimeLimit + ")";
    }
}
