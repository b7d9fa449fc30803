// Stand-in for the device's framework class motorola.core_services.cli.CLIManager (not in any served package).
package motorola.core_services.cli;

import android.content.Context;

/**
 * The cover (CLI) screen manager of the device. This stand-in models a device without a cover
 * screen: it is not supported and app transitions are only recorded.
 */
public final class CLIManager {

    private static CLIManager sInstance;

    private boolean mGlobalAppTransition = true;

    private CLIManager() {
    }

    public static synchronized CLIManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CLIManager();
        }
        return sInstance;
    }

    public static boolean isCLISupported() {
        return false;
    }

    public void setGlobalAppTransition(boolean enabled) {
        mGlobalAppTransition = enabled;
    }
}
