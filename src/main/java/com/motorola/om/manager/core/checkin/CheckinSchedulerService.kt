/*
 * Job service that the system job scheduler starts. Each start launches a background coroutine
 * that calls collect on the injected checkin lock with the application context, then schedules the
 * next job through the shared scheduler. onStartJob returns without waiting for that coroutine, so
 * collection may still be running after the job is reported finished.
 */
package com.motorola.om.manager.core.checkin

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService
import android.util.Log

import com.motorola.om.core.log.Logger

import checkin.CheckinComponents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import app.checkin.CheckinScheduler

@SuppressLint("SpecifyJobSchedulerIdRange", "MissingPermission")
class CheckinSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onStartJob()")
        }
        // Koin resolves CheckinComponents lazily, on the first access to components.
        val components: CheckinComponents by inject()
        val lock = components.lock
        val appContext = components.context.applicationContext
        // The lock is held only while the coroutine is launched, not while collect runs, because
        // launch returns at once.
        synchronized(lock) {
            CoroutineScope(Dispatchers.Default).launch { lock.collect(appContext) }
        }

        // always reschedule the job
        try {
            // A failed reschedule is logged and swallowed so the job start still completes.
            scheduler.scheduleJob(applicationContext, true)
        } catch (e: RuntimeException) {
            Log.e(Logger.tag, "onStartJob, unable to reschedule a job", e)
        }
        val completedTag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(completedTag, "onStartJob, completed")
        }
        // false tells the system that no work is still pending for this job.
        return false
    }

    override fun onStopJob(params: JobParameters): Boolean {
        val tag = Logger.tag
        if (Logger.isDebugEnabled) {
            Log.d(tag, "onStopJob")
        }
        // true asks the system to retry the job if it is stopped early.
        return true
    }

    companion object {
        @JvmField
        val scheduler = CheckinScheduler()
    }
}
