// Stand-in for the device's framework class motorola.core_services.misc.MotoDesktopManager (not in any served package).
package motorola.core_services.misc;

import android.content.Context;

/**
 * The desktop-mode manager of the device. This stand-in models a device with no desktop attached.
 */
public final class MotoDesktopManager {

    private MotoDesktopManager() {
    }

    public static boolean isDesktopConnected(Context context) {
        return false;
    }
}
