/*
 * Wraps one SpaceDependencies instance in a final field that is set at construction.
 */
package app.repository;

import app.space2.SpaceDependencies;

public final class ServiceHolder {
    public final SpaceDependencies handler;

    public ServiceHolder(SpaceDependencies handler) {
        this.handler = handler;
    }
}
