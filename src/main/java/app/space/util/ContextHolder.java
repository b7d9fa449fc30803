package app.space.util;

import android.content.Context;

/**
 * Holds one Context in a final field; null is not checked.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
