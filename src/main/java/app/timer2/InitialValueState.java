/*
 * Stateless timer input: every instance equals every other, hashes to 0 and prints a fixed
 * zero-minute text.
 */
package app.timer2;

public final class InitialValueState extends TimerInput {
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InitialValueState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int temp = Integer.hashCode(0);
        return temp;
    }

    @Override
    public final String toString() {
        return "InitialValue(timeInMinutes=0)";
    }
}
