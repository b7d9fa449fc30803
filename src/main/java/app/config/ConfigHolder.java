package app.config;

import session.SessionState;

public abstract class ConfigHolder {
    public static final SessionState config;

    static {
        ConfigInitializer initializer = ConfigInitializer.INSTANCE;
        SessionState state = new SessionState(false);
        initializer.invoke(state);
        // The initializer fills the state before it is published as config.
        config = state;
    }
}
