// Stand-in for the device's framework class com.motorola.android.provider.MotorolaSettings (not in any served package).
package com.motorola.android.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * Keeps its values in the system settings (Settings.Global), so a value the app writes is the one it reads back.
 */
public final class MotorolaSettings {

    private MotorolaSettings() {
    }

    public static final class Global {

        private Global() {
        }

        public static int getInt(ContentResolver resolver, String name, int def) {
            return Settings.Global.getInt(resolver, name, def);
        }

        public static boolean putInt(ContentResolver resolver, String name, int value) {
            return Settings.Global.putInt(resolver, name, value);
        }

        public static Uri getUriFor(String name) {
            return Settings.Global.getUriFor(name);
        }
    }
}
