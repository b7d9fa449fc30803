/*
 * Pairs a SpaceFlow with a LauncherSettingsProvider; the constructor sets both once.
 */
package app.repository;

import app.settings.LauncherSettingsProvider;
import app.spacestate.SpaceFlow;

public final class SpaceStateHolder {
    public final SpaceFlow flow;

    public final LauncherSettingsProvider preferences;

    public SpaceStateHolder(SpaceFlow flow, LauncherSettingsProvider preferences) {
        this.flow = flow;
        this.preferences = preferences;
    }
}
