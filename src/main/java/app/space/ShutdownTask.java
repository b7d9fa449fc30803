/*
 * Runnable that stops the active space through SpaceManagerState helpers in a fixed order. It
 * cancels the space job, and on CLI-capable devices turns on global app transitions and broadcasts
 * a dismiss for the clock face. It then unregisters receivers, resets the stopped flags, sends
 * ACTION_STOP_SPACE to SpaceManagerService and finally resets the manager state.
 */
package app.space;

import android.content.Intent;
import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.spacemanager.SpaceManagerService;

import motorola.core_services.cli.CLIManager;

public final class ShutdownTask implements Runnable {
    public final SpaceManagerState $manager;

    public ShutdownTask(SpaceManagerState spaceManagerState) {
        this.$manager = spaceManagerState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpaceManagerState spaceManagerState = this.$manager;
        SpaceManagerState.cancelSpaceJob(spaceManagerState);
        if (CLIManager.isCLISupported()) {
            SpaceManagerState.getCliManager(spaceManagerState).setGlobalAppTransition(true);
            Logger.INSTANCE.getClass();
            String tag = Logger.INSTANCE.getTag();
            if (Logger.INSTANCE.isDebugEnabled()) {
                Log.d(tag, "Sending destroy broadcast for Clock face");
            }
            Intent intent = new Intent("com.motorola.om.presentation.DISMISS_CLOCK_FACE");
            // Setting the package limits the dismiss broadcast to receivers inside this app.
            intent.setPackage(SpaceManagerState.getContext(spaceManagerState).getPackageName());
            SpaceManagerState.getContext(spaceManagerState).sendBroadcast(intent);
        }
        SpaceManagerState.unregisterReceivers(spaceManagerState);
        SpaceManagerState.resetStoppedFlags(spaceManagerState);
        Intent intent2 = new Intent(SpaceManagerState.getContext(spaceManagerState), SpaceManagerService.class);
        intent2.setAction("com.motorola.om.action.ACTION_STOP_SPACE");
        SpaceManagerState.sendToService(spaceManagerState, intent2);
        // resetState runs last, after the stop intent has gone out, so every earlier step still
        // sees the manager's current state.
        SpaceManagerState.resetState(spaceManagerState);
    }
}
