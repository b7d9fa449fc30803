/*
 * Builds one Koin module when the class loads: it creates an empty Module, lets AppModule.INSTANCE
 * add its definitions to it, and then publishes it as config.
 */
package app.config;

import app.module.AppModule;
import org.koin.core.module.Module;

public abstract class ConfigHolder {
    public static final Module config;

    static {
        AppModule initializer = AppModule.INSTANCE;
        Module state = new Module(false);
        initializer.invoke(state);
        config = state;
    }
}
