/*
 * Display-state listener for ScreenTimeService that logs each change and, when the service's
 * hasNoTimeLimit flag is set, rebuilds the service's notification from a fixed InteractiveState
 * and reposts it under id 10000.
 */
package app.screentime;

import app.sidesheet.check.FunctionsKt;
import app.state.InteractiveState;

import android.app.Notification;

import com.motorola.om.core.extensions.ContextExtensionsKt;
import com.motorola.om.core.log.Logger;
import com.motorola.om.manager.monitor.DisplayMonitor;
import com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService;

import notification.NotificationHelper;

public final class ScreenTimeDisplayListener implements DisplayMonitor.DisplayStateListener {
    public final ScreenTimeService service;

    public ScreenTimeDisplayListener(ScreenTimeService screenTimeService) {
        this.service = screenTimeService;
    }

    @Override
    public final void onDisplayStateChanged(boolean displayState) {
        Logger.INSTANCE.getClass();
        String tag = Logger.INSTANCE.getTag();
        if (Logger.INSTANCE.isDebugEnabled()) {
            FunctionsKt.logBoolean("ScreenTimeService, onDisplayStateChanged ", tag, displayState);
        }
        // The new display state is only logged; the rebuilt notification does not depend on it.
        // When hasNoTimeLimit is false nothing is built and nothing is posted.
        Notification buildNotification = this.service.hasNoTimeLimit ? ((NotificationHelper) this.service.notificationBuilder.getValue()).buildNotification(new InteractiveState(0L, false, true)) : null;
        if (buildNotification != null) {
            // Posting with the same id replaces the notification already shown under 10000 rather
            // than adding a second one.
            ContextExtensionsKt.getNotificationManager(this.service).notify(10000, buildNotification);
        }
    }
}
