/*
 * Wraps a single SettingsContext in a final field that is set at construction.
 */
package app.repository;

import app.context.SettingsContext;

public final class ContextHolder {
    public final SettingsContext services;

    public ContextHolder(SettingsContext services) {
        this.services = services;
    }
}
