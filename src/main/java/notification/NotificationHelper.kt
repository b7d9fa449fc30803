/*
 * Builds the ongoing countdown notification for an InteractiveState, along with the pending
 * intents behind its buttons. The constructor registers the channel, and buildNotification then
 * picks the headline, actions and layout from the state's running flag and remaining time. It
 * calls buildRemoteViews for the chronometer views and the two intent helpers for the buttons.
 * Every notification has a stop action, and only while time remains does tapping it send
 * DIALOG_EXACT_TIMER to ScreenTimeService.
 */
package notification

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Action
import androidx.core.app.NotificationManagerCompat
import app.state.InteractiveState
import com.motorola.om.R
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.provisioned.screentime.service.ScreenTimeService
import java.util.ArrayList

class NotificationHelper(application: Application) {
    val context: Context
    
    /**
     * Registers the channel with default importance before anything is posted to it; the
     * application itself is kept as the context.
     */
    init {
        val context = application
        val mNotifMgr = NotificationManagerCompat.from(context)
        val channelName = context.getString(R.string.notification_channel_name)
        mNotifMgr.createNotificationChannel(NotificationChannel(CHANNEL, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        this.context = context
    }

    fun buildNotification(state: InteractiveState): Notification {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "Building time notification.")
        }
        val resources = context.resources
        val headline: String
        val contentText: CharSequence
        // A capacity of 2 matches the most actions ever added: add-time or resume, plus stop. A
        // state with no time left gets stop alone.
        val actions = ArrayList<Action>(2)
        val running = state.running
        val remainingTime = state.remainingTime
        // There are three cases. Running with time left gets add-time. Paused with time left gets
        // resume. No time left, even while running, gets an ended or available headline and no
        // extra action.
        if (running && remainingTime > 0) {
            headline = resources.getString(R.string.notification_headline_running)
            // This text is the add-time button label, not the notification body.
            contentText = resources.getText(R.string.notification_action_add_time)
            // Starts an activity in this package as a new task, with the source extra set to
            // NOTIFICATION.
            val addTimeAction = Intent(ADD_TIME_ACTION)
                .setPackage(context.applicationContext.packageName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_SOURCE, "NOTIFICATION")
            val addTimePendingIntent = PendingIntent
                .getActivity(context, 0, addTimeAction, PendingIntent.FLAG_IMMUTABLE)
            actions.add(Action.Builder(R.drawable.ic_add, contentText, addTimePendingIntent).build())
        } else {
            if (remainingTime > 0) {
                headline = resources.getString(R.string.notification_headline_paused)
            } else {
                // With no time left, hasNoTimeLimit selects the available headline instead of the
                // ended one.
                headline =
                    if (state.hasNoTimeLimit) resources.getString(R.string.notification_headline_available)
                    else resources.getString(R.string.notification_headline_ended)
            }
            if (remainingTime > 0) {
                val resumePendingIntent = createServicePendingIntent(RESUME_ACTION)
                val resumeText = resources.getText(R.string.notification_action_resume)
                actions.add(
                    Action.Builder(
                        R.drawable.ic_play,
                        resumeText,
                        resumePendingIntent
                    ).build()
                )
            }
        }
        val stopAction = resources.getText(R.string.notification_action_stop)
        // Stop is added after any other action on every path, so it is always the last button.
        actions.add(Action.Builder(null, stopAction, createStopPendingIntent()).build())
        val openAppIntent = createServicePendingIntent(DIALOG_EXACT_TIMER)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSubText(context.resources.getString(R.string.app_name))
            .setOngoing(true)
            .setLocalOnly(true)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setPriority(4)
            .setCategory("")
            .setSmallIcon(R.drawable.ic_notification)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // Only with time left does the notification get chronometer layouts and a tap intent;
        // otherwise it shows the headline as plain text and has no content intent.
        if (remainingTime > 0) {
            notification.setCustomContentView(buildRemoteViews(remainingTime, running, headline, false))
            notification.setCustomBigContentView(buildRemoteViews(remainingTime, running, headline, true))
            notification.setContentIntent(openAppIntent)
        } else {
            notification.setContentText(headline)
        }
        for (action in actions) notification.addAction(action)
        return notification.build()
    }

    /**
     * The small and big layouts share one countdown. base is the moment the time runs out: with
     * 60,000 ms left, base is one minute past elapsedRealtime and shows 1:00 counting down. When
     * running is false, the chronometer is set but not ticking.
     */
    fun buildRemoteViews(remainingTime: Long, running: Boolean, text: CharSequence, isBigView: Boolean): RemoteViews {
        val layoutId = if (isBigView) R.layout.notification_time_big else R.layout.notification_time
        val remoteViews = RemoteViews(context.packageName, layoutId)
        val base = SystemClock.elapsedRealtime() + remainingTime
        remoteViews.setChronometerCountDown(R.id.chronometer, true)
        remoteViews.setChronometer(R.id.chronometer, base, null, running)
        remoteViews.setTextViewText(R.id.headline_text, text)
        return remoteViews
    }

    /**
     * Builds an activity intent limited to this package; unlike add-time, it sets no NEW_TASK
     * flag. It shares request code 0, but its distinct action keeps its PendingIntent separate.
     */
    fun createStopPendingIntent(): PendingIntent {
        val intent = Intent(STOP_ACTION).setPackage(context.applicationContext.packageName)
            .putExtra(EXTRA_SOURCE, NOTIFICATION_SOURCE)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Builds an explicit ScreenTimeService intent that differs only by action, so RESUME_ACTION
     * and DIALOG_EXACT_TIMER give separate PendingIntents despite the shared request code 0.
     */
    fun createServicePendingIntent(action: String): PendingIntent {
        val intent = Intent(context, ScreenTimeService::class.java).setAction(action)
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        private const val CHANNEL = "ScreenTimerNotificationChannel"
        private const val ADD_TIME_ACTION = "com.motorola.om.authenticationactivity.ADD_TIME"
        private const val STOP_ACTION = "com.motorola.om.authenticationactivity.STOP_SPACE"
        private const val RESUME_ACTION = "com.motorola.om.manager.service.RESUME_TIMER"
        private const val DIALOG_EXACT_TIMER = "com.motorola.om.manager.service.SHOW_DIALOG_TIMER"
        /**
         * This extra's key always carries the value NOTIFICATION, supplied as NOTIFICATION_SOURCE
         * or, for add-time, as the same literal.
         */
        private const val EXTRA_SOURCE = "com.motorola.om.manager.service.EXTRA_SOURCE"
        private const val NOTIFICATION_SOURCE = "NOTIFICATION"
    }
}
