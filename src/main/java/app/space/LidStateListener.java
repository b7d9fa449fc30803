/*
 * Lid-change listener shared by several owners, where kind selects how a new state is handled.
 * Kind 0 treats the owner as SpaceManagerState. On state 0 it starts the pending space at once
 * when the display is off; otherwise it leaves pendingStart set for the display listener to pick
 * up. Kinds 1, 2, 3 and any other value push the raw state into the holder of OnBoardViewModel,
 * LidStatusRepository, HomeViewModel or LidStatusViewModel.
 */
package app.space;

import android.util.Log;

import com.motorola.om.core.lid.LidChangeListener;
import com.motorola.om.core.log.Logger;

import app.home.HomeViewModel;

import app.lid.LidStatusRepository;

import app.onboard.OnBoardViewModel;

import app.onboarding.ui.LidStatusViewModel;

import app.sidesheet.check.FunctionsKt;

public final class LidStateListener implements LidChangeListener {
    // selects which owner type receives the lid state
    public final int kind;
    /**
     * The runtime type of this owner must match kind, or the cast in onLidStateChanged throws
     * ClassCastException.
     */
    public final Object this$0;

    public LidStateListener(Object obj, int i) {
        this.kind = i;
        this.this$0 = obj;
    }

    @Override // com.motorola.om.core.lid.LidChangeListener
    public final void onLidStateChanged(int i) {
        int i2 = this.kind;
        Object obj = this.this$0;
        switch (i2) {
            case 0:
                Logger.INSTANCE.getClass();
                String tag = Logger.INSTANCE.getTag();
                Log.i(tag, "onLidStateChanged - state : " + i);
                // Any state other than 0 is only logged. For example, state 1 leaves pendingStart
                // and the running space untouched.
                if (i == 0) {
                    SpaceManagerState spaceManagerState = (SpaceManagerState) obj;
                    // pendingStart is set before the display check. With the display on, the start
                    // is left to the display listener. With it off, the flag is cleared again and
                    // startPending runs now, so the start happens once either way.
                    spaceManagerState.pendingStart = true;
                    if (!spaceManagerState.displayOn) {
                        spaceManagerState.pendingStart = false;
                        spaceManagerState.startPending();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Logger.INSTANCE.getClass();
                String tag2 = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    FunctionsKt.logInt("onLidStateChanged - state: ", i, tag2);
                }
                ((OnBoardViewModel) obj).statusData.setValue(i);
                return;
            case 2:
                Logger.INSTANCE.getClass();
                String tag3 = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    FunctionsKt.logInt("onLidStateChanged - state: ", i, tag3);
                }
                ((LidStatusRepository) obj).lidState.setValue(i);
                return;
            case 3:
                Logger.INSTANCE.getClass();
                String tag4 = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    FunctionsKt.logInt("onLidStateChanged - state: ", i, tag4);
                }
                ((HomeViewModel) obj).lidState.setValue(i);
                return;
            // Any kind outside 0 to 3, including negative values, lands here and casts the owner
            // to LidStatusViewModel.
            default:
                Logger.INSTANCE.getClass();
                String tag5 = Logger.INSTANCE.getTag();
                if (Logger.INSTANCE.isDebugEnabled()) {
                    FunctionsKt.logInt("onLidStateChanged - state: ", i, tag5);
                }
                ((LidStatusViewModel) obj).lidState.setValue(i);
                return;
        }
    }
}
