package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flow.FlowSource;
import app.spacestate.AppStateSource;

import com.motorola.om.domain.repository.SpacesAppStateRepository;

public final class SpacesAppStateStore implements SpacesAppStateRepository {
    public final AppStateSource holder;

    public SpacesAppStateStore(AppStateSource holder) {
        this.holder = holder;
    }

    @Override

    public FlowSource getStateFlow() {
        return this.holder.stateFlow;
    }


    @Override

    public void setAppOpened() {
        this.holder.preferences.edit().putBoolean("app_opened", true).apply();
    }


    @Override

    public void setApplicationEnabled(boolean enabled, Continuation continuation) {
        AppStateSource registry = this.holder;
        // Persist the flag before emitting, so collectors that react to the event read the new
        // value from preferences.
        registry.preferences.edit().putBoolean("application_enabled", enabled).apply();
        registry.enabledEvents.emit(Boolean.valueOf(enabled), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    }


    @Override

    public boolean isApplicationEnabled() {
        // Defaults to enabled when the flag has never been stored.
        return this.holder.preferences.getBoolean("application_enabled", true);
    }


    @Override

    public boolean hasLogoutReason() {
        String string = this.holder.preferences.getString("notify_logout_reason", "");
        // A missing, null or empty reason all count as having no logout reason.
        return !(string == null || string.length() == 0);
    }
}
