package app.di.definitions;

import session.SessionState;

public abstract class SettingsHolder {
    public static final SessionState settings;

    static {
        SettingsInitializer initializer = SettingsInitializer.INSTANCE;
        SessionState state = new SessionState(false);
        initializer.invoke(state);
        // The initializer fills the state before it is published as settings.
        settings = state;
    }
}
