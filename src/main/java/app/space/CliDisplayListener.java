package app.space;

import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.monitor.DisplayMonitor;

public final class CliDisplayListener implements DisplayMonitor.DisplayStateListener {
    public final SpaceManagerState this$0;

    public CliDisplayListener(SpaceManagerState spaceManagerState) {
        this.this$0 = spaceManagerState;
    }

    @Override // com.motorola.om.manager.monitor.DisplayMonitor.DisplayStateListener
    public final void onDisplayStateChanged(boolean z) {
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        SpaceManagerState spaceManagerState = this.this$0;
        Log.i(tag, "displayListenerForCli - displayOn: " + z + " - currentSpaceId: " + spaceManagerState.currentSpaceId);
        // Recorded before the check so LidStateListener sees the latest display state.
        spaceManagerState.displayOn = z;
        if (spaceManagerState.pendingStart) {
            // A pending start runs only when the lid is open (state 0) and a space id is set, with -1
            // meaning none; pendingStart is cleared first so it runs once.
            if (spaceManagerState.lidManager.getLidState() == 0 && spaceManagerState.currentSpaceId != -1L) {
                spaceManagerState.pendingStart = false;
                spaceManagerState.startPending();
            }
        }
    }
}
