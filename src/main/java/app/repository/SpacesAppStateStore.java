/*
 * Backs the app state repository with preferences and a MutableStateFlow, both held by
 * AppStateSource. Most flags are plain preference reads and writes. Only setApplicationEnabled
 * also pushes the new value into the state flow, so observers of getStateFlow see enable and
 * disable changes but not the other flags.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.spacestate.AppStateSource;

import com.motorola.om.domain.repository.SpacesAppStateRepository;

public final class SpacesAppStateStore implements SpacesAppStateRepository {
    public final AppStateSource holder;

    public SpacesAppStateStore(AppStateSource holder) {
        this.holder = holder;
    }

    @Override

    public MutableStateFlow getStateFlow() {
        return this.holder.stateFlow;
    }


    @Override

    public void setAppOpened() {
        // Writes with apply, so the flag is visible in memory at once and reaches disk in the
        // background.
        this.holder.preferences.edit().putBoolean("app_opened", true).apply();
    }


    @Override

    public boolean isSetupComplete() {
        // Stays false until the dashboard has been opened once.
        return this.holder.preferences.getBoolean("app_opened", false);
    }


    @Override

    public Object setApplicationEnabled(boolean enabled, Continuation continuation) {
        AppStateSource registry = this.holder;
        registry.preferences.edit().putBoolean("application_enabled", enabled).apply();
        // The preference is written before the emit, so a collector woken by the flow reads the
        // value that has just been stored.
        Object emitted = registry.stateFlow.emit(Boolean.valueOf(enabled), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If emit suspends, COROUTINE_SUSPENDED is passed up so the caller suspends too; otherwise
        // the call finishes at once with Unit.
        return emitted == suspended ? emitted : Unit.INSTANCE;
    }


    @Override

    public boolean isApplicationEnabled() {
        // Defaults to true, so the application counts as enabled until it has been disabled
        // explicitly.
        return this.holder.preferences.getBoolean("application_enabled", true);
    }


    @Override

    public boolean hasLogoutReason() {
        // A missing key yields the empty default, so both null and "" mean that no logout reason
        // is stored.
        String string = this.holder.preferences.getString("notify_logout_reason", "");
        return !(string == null || string.length() == 0);
    }
}
