/*
 * Builds one Koin module when the class loads: it creates an empty Module, lets the app.di
 * AppModule.INSTANCE fill it, and then exposes the result as settings.
 */
package app.di.definitions;

import app.di.AppModule;
import org.koin.core.module.Module;

public abstract class SettingsHolder {
    public static final Module settings;

    static {
        AppModule initializer = AppModule.INSTANCE;
        Module state = new Module(false);
        initializer.invoke(state);
        settings = state;
    }
}
