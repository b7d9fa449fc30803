package com.bumptech.glide

import android.content.Context
import com.motorola.om.manager.core.checkin.CheckinSchedulerService

/**
 * Project helper (not part of Glide): schedules the next run of the check-in job.
 */
object CheckinRescheduler {
    /**
     * With force false a job already pending is kept; with force true it is replaced.
     */
    @JvmStatic
    fun reschedule(context: Context, force: Boolean) {
        CheckinSchedulerService.scheduler.scheduleJob(context, force)
    }
}
