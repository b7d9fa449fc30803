/*
 * Two distinct shared timer inputs, idle and reset, created once at class load.
 */
package app.timer2;

public final class TimerDefaultState extends TimerInput {
    public static final TimerDefaultState idle = new TimerDefaultState();
    public static final TimerDefaultState reset = new TimerDefaultState();
}
