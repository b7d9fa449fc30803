/*
 * Stores two long counters, total active time and space initial time, in the SharedPreferences
 * held by PreferencesHolder. Each getter returns 0 when its key was never written. Each setter
 * writes with apply, which updates memory at once and writes to disk in the background, so a read
 * right after a write already sees the new value.
 */
package app.repository;

import app.prefs.PreferencesHolder;

import com.motorola.om.domain.repository.InstrumentationDataRepository;

public final class InstrumentationDataStore implements InstrumentationDataRepository {
    public final PreferencesHolder prefs;

    public InstrumentationDataStore(PreferencesHolder prefs) {
        this.prefs = prefs;
    }

    @Override

    public long getTotalActiveTime() {
        return this.prefs.sharedPreferences.getLong("total_active_time", 0L);
    }


    @Override

    public long getSpaceInitialTime() {
        return this.prefs.sharedPreferences.getLong("space_initial_time", 0L);
    }


    @Override

    public void setTotalActiveTime(long value) {
        this.prefs.sharedPreferences.edit().putLong("total_active_time", value).apply();
    }


    @Override

    public void setSpaceInitialTime(long value) {
        this.prefs.sharedPreferences.edit().putLong("space_initial_time", value).apply();
    }
}
