/*
 * Display listener that runs the manager's stored pendingAction the first time the display reports
 * active, then unregisters the manager's pendingDisplayListener from its DisplayMonitor.
 * Display-off events are ignored. The manager holds both the action and the listener reference, so
 * this class keeps no state of its own.
 */
package app.space;

import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.monitor.DisplayMonitor;

/**
 * Runs the stored pending action once the display is active, then removes pendingDisplayListener.
 */
public final class PendingActionDisplayListener implements DisplayMonitor.DisplayStateListener {
    public final SpaceManagerState $manager;

    public PendingActionDisplayListener(SpaceManagerState spaceManagerState) {
        this.$manager = spaceManagerState;
    }

    @Override // com.motorola.om.manager.monitor.DisplayMonitor.DisplayStateListener
    public final void onDisplayStateChanged(boolean z) {
        if (z) {
            SpaceManagerState spaceManagerState = this.$manager;
            // The action is read once into a local, so the run in progress still uses it after the
            // field is cleared.
            Runnable runnable = spaceManagerState.pendingAction;
            if (runnable != null) {
                Logger.INSTANCE.getClass();
                String tag = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    Log.d(tag, "running pending action on display active");
                }
                try {
                    runnable.run();
                } finally {
                    // finally clears pendingAction even when run throws, so a failing action is
                    // not repeated on the next display-on event.
                    spaceManagerState.pendingAction = null;
                }
            }
            // Runs even with no pending action, but is skipped if the action throws.
            DisplayMonitor.DisplayStateListener[] listeners = {spaceManagerState.pendingDisplayListener};
            spaceManagerState.displayMonitor.removeListeners(listeners);
        }
    }
}
