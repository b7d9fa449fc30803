// Stand-in for the device's framework class motorola.core_services.cli.CLIManager (not in any served package).
package motorola.core_services.cli;

import android.content.Context;
import android.os.SystemProperties;

/**
 * The cover (CLI) screen manager of the device. This stand-in has a cover screen only when the
 * system property {@value #PROPERTY_CLI_SUPPORTED} is true (a flip device; a try sets it), and
 * none otherwise; app transitions are only recorded.
 */
public final class CLIManager {

    public static final String PROPERTY_CLI_SUPPORTED = "ro.mot.cli.supported";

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
        return SystemProperties.getBoolean(PROPERTY_CLI_SUPPORTED, false);
    }

    public void setGlobalAppTransition(boolean enabled) {
        mGlobalAppTransition = enabled;
    }
}
