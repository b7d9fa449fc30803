/*
 * Listens for lid changes and only writes a debug log line; the state value passed in is ignored.
 */
package app.tile;

import com.motorola.om.core.lid.LidChangeListener;
import com.motorola.om.core.log.Logger;

public final class LidStateLogger implements LidChangeListener {
    @Override
    public final void onLidStateChanged(int state) {
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            android.util.Log.d(tag, "onLidStateChanged");
        }
    }
}
