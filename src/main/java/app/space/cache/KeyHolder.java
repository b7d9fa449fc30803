package app.space.cache;

import spaces.home.ClockWidgetPreferences;

/**
 * Holds one ClockWidgetPreferences in a final field; null is not checked.
 */
public final class KeyHolder {
    public final ClockWidgetPreferences key;

    public KeyHolder(ClockWidgetPreferences key) {
        this.key = key;
    }
}
