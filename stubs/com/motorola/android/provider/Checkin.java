// Stand-in for the device's framework check-in facility (not in any served package).
package com.motorola.android.provider;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Records each event it is given, in order, instead of uploading it.
 */
public final class Checkin {

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private Checkin() {
    }

    public static void logEvent(ContentResolver resolver, String tag, Map<String, ?> values) {
        EVENTS.add(new Event(tag, new LinkedHashMap<>(values)));
    }

    /** The events logged so far, oldest first. */
    public static List<Event> getLoggedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static final class Event {
        public final String tag;
        public final Map<String, Object> values;

        Event(String tag, Map<String, Object> values) {
            this.tag = tag;
            this.values = Collections.unmodifiableMap(values);
        }

        @Override
        public String toString() {
            return tag + values;
        }
    }
}
