package app.space.cache;

import android.content.Context;

import app.system.LauncherChecks;

/**
 * Pairs a Context with a LauncherChecks value in two final fields; neither is checked for null.
 */
public final class ContextAndOptions {
    public final Context context;
    public final LauncherChecks options;

    public ContextAndOptions(Context context, LauncherChecks options) {
        this.context = context;
        this.options = options;
    }

}
