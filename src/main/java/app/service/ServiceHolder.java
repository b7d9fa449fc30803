package app.service;

import org.koin.core.Koin;

/**
 * Static slot for the Koin instance, null until set and shared by all callers.
 */
public final class ServiceHolder {
    public static Koin service;
    public static final ServiceHolder INSTANCE = new ServiceHolder();


}
