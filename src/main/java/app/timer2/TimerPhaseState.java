/*
 * Three shared timer phases, paused, running and finished, each a separate instance created at
 * class load.
 */
package app.timer2;

public final class TimerPhaseState extends TimePickerState {
    public static final TimerPhaseState paused = new TimerPhaseState();
    public static final TimerPhaseState running = new TimerPhaseState();
    public static final TimerPhaseState finished = new TimerPhaseState();
}
