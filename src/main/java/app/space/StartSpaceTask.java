/*
 * Runnable that asks SpaceManagerService to start a space. It builds an ACTION_START_SPACE intent
 * carrying the space id, the recovered flag and the time in milliseconds, and adds whether the
 * stored space time is already over. It then hands the intent to the manager's sendToService.
 */
package app.space;

import android.content.Intent;

import app.sidesheet.check.FunctionsKt;

import com.motorola.om.core.log.Logger;
import com.motorola.om.domain.model.Space;
import com.motorola.om.manager.spacemanager.SpaceManagerService;

public final class StartSpaceTask implements Runnable {
    public final SpaceManagerState $manager;
    public final boolean $recovered;
    public final Space $space;
    public final long $timeMs;

    public StartSpaceTask(SpaceManagerState spaceManagerState, Space space, boolean z, long j) {
        this.$manager = spaceManagerState;
        this.$space = space;
        this.$recovered = z;
        this.$timeMs = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SpaceManagerState spaceManagerState = this.$manager;
        Intent intent = new Intent(spaceManagerState.context, SpaceManagerService.class);
        intent.setAction("com.motorola.om.action.ACTION_START_SPACE");
        intent.putExtra("SPACE_ID", this.$space.getId());
        intent.putExtra("SPACE_RECOVERED", this.$recovered);
        intent.putExtra("SPACE_TIME_MS", this.$timeMs);
        // is_space_time_over is read when run executes, not when the task is built, so the intent
        // carries the value stored at send time. A missing key counts as false, so for example a
        // fresh install sends SPACE_IS_TIME_OVER=false.
        boolean z = spaceManagerState.spaceStateHolder.flow.getSharedPreferences().getBoolean("is_space_time_over", false);
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            FunctionsKt.logBoolean("GetIsSpaceTimeOver, isOver = ", tag, z);
        }
        intent.putExtra("SPACE_IS_TIME_OVER", z);
        SpaceManagerState.sendToService(spaceManagerState, intent);
    }
}
