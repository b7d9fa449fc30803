/*
 * Display listener for time recovery. Each display-on event launches RecoverTimeCoroutine in the
 * manager's scope and saves last_display_state as true in the display tracker's shared
 * preferences. Display-off events are only logged.
 */
package app.space;

import android.util.Log;

import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.monitor.DisplayMonitor;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RecoveryDisplayListener implements DisplayMonitor.DisplayStateListener {
    public final SpaceManagerState $manager;

    public RecoveryDisplayListener(SpaceManagerState spaceManagerState) {
        this.$manager = spaceManagerState;
    }

    @Override // com.motorola.om.manager.monitor.DisplayMonitor.DisplayStateListener
    public final void onDisplayStateChanged(boolean z) {
        Logger.INSTANCE.getClass();
        Log.i(Logger.INSTANCE.getTag(), "displayListenerForRecovery:onDisplayStateChanged, displayOn=" + z);
        if (z) {
            SpaceManagerState spaceManagerState = this.$manager;
            BuildersKt.launch(spaceManagerState.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecoverTimeCoroutine(spaceManagerState));
            // apply() writes the flag asynchronously and is not awaited. This listener only ever
            // writes true for this key.
            spaceManagerState.displayMonitor.getStateTracker().settingsHolder.flow.getSharedPreferences().edit().putBoolean("last_display_state", true).apply();
        }
    }
}
