package app.checkin

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import app.util2.ValueSupplier
import com.motorola.om.core.log.Logger
import com.motorola.om.manager.core.checkin.CheckinSchedulerService
import java.util.Calendar
import java.util.Random
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.random.Random as RandomHolder

class CheckinScheduler : Lifecycle, ValueSupplier {
    override fun addListener(observer: LifecycleListener) {
        // The listener is started at once on registration; removeListener never notifies it.
        observer.onStart()
    }

    override fun removeListener(observer: LifecycleListener) {
    }

    /**
     * Cancel requests to run CheckinSchedulerService.
     */
    @Synchronized
    fun cancelJob(context: Context, jobId: Int) {
        // -1 means no job was scheduled, so JobScheduler is not touched.
        if (jobId == -1) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "cancelJob, no job has been scheduled.")
            }
            return
        }

        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "cancelJob, cancelling job: $jobId")
        }
        val jobScheduler = context.getSystemService(JobScheduler::class.java)!!

        jobScheduler.cancel(jobId)
    }

    /**
     * Schedules the next check-in job of CheckinSchedulerService.
     *
     * If there's already a job scheduled for the same service class, the previous job will be
     * canceled only if `forceReplace` is `true`; otherwise a new job is not scheduled.
     */
    @Synchronized
    fun scheduleJob(context: Context, forceReplace: Boolean) {
        var previousJob: JobInfo?

        // Check if a job has been previously scheduled and cancel it
        // if the caller requested to force the replace, otherwise do not schedule a new alarm.
        val pendingJob = findPendingJob(context)
        if (forceReplace && pendingJob != null) {
            // Cleared so that the final success log reports only a job confirmed after the new
            // schedule call.
            previousJob = null

            // If cancelling fails, a new job is scheduled anyway.
            try {
                // cancelJob synchronizes on this same instance, and that lock is reentrant, so
                // this nested call cannot deadlock.
                cancelJob(context, pendingJob.id)
            } catch (e: RuntimeException) {
                Log.e(Logger.tag, "scheduleJob, unable to cancel previous job", e)
            }
        } else {
            previousJob = pendingJob

            // Keep the existing job if we are not forcing the reschedule.
            if (previousJob != null) {
                // A job is already pending and no replacement was forced, so it is kept and
                // nothing new is scheduled.
                dumpJob(previousJob, context)
                if (Logger.isDebugEnabled) {
                    Log.d(Logger.tag, "scheduleJob, job [" + previousJob.id + "] has already been scheduled")
                }
                return
            }
        }

        val serviceName = ComponentName(context, CheckinSchedulerService::class.java)

        //Create a job that fires shortly after the next midnight (random 2'), without
        //requiring the device to be charging or idle

        // Create JobInfo
        val id = Math.abs(Random().nextInt())
        val builder = JobInfo.Builder(id, serviceName)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        // These steps build the next day's 00:MM:SS, with MM in 0..1 and SS in 0..29, so the
        // target is 0 to 89 s after midnight. At 15:40 on day D this gives D+1 between 00:00:00
        // and 00:01:29.
        calendar[Calendar.HOUR_OF_DAY] = 0
        // Add a random minute and second offset.
        calendar[Calendar.MINUTE] = RandomHolder.nextInt(2)
        calendar[Calendar.SECOND] = RandomHolder.nextInt(30)
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        val nextCheckinTimeMs = calendar.timeInMillis
        val now = Calendar.getInstance()
        now.timeInMillis = System.currentTimeMillis()
        // At 23:00, a target of 00:01:10 gives 3,670,000 ms.
        val triggeredAfterMs = nextCheckinTimeMs - now.timeInMillis

        if (Logger.isDebugEnabled) {
            Log.d(Logger.tag, "scheduleJob, alarms will run in " + triggeredAfterMs + "ms")
        }

        // Job will not fire before the next check-in time.
        builder.setMinimumLatency(triggeredAfterMs)

        // The job must run within 3' after its minimum latency; it is persisted to make sure we
        // run this job after device reboot.
        builder.setOverrideDeadline(triggeredAfterMs + 3 * 60 * 1000L)
        builder.setPersisted(true)
        builder.setRequiresDeviceIdle(false)
        builder.setRequiresCharging(false)

        val jobScheduler = context.getSystemService(JobScheduler::class.java)!!
        try {
            val statusJob = jobScheduler.schedule(builder.build())
            if (JobScheduler.RESULT_SUCCESS == statusJob) {
                logNextCheckin(now, triggeredAfterMs)
                // Re-read from the scheduler, so the success log depends on a job for this service
                // being listed, not only on the schedule result.
                val job = findPendingJob(context)
                previousJob = job
            }
        } catch (e: IllegalStateException) {
            Log.e(Logger.tag, "scheduleJob, error when scheduling job", e)
        }
        if (previousJob != null) {
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "scheduleJob, job has been successfully scheduled [" + previousJob.id + "]")
            }
        } else {
            if (Logger.isDebugEnabled) {
                Log.w(Logger.tag, "scheduleJob, unable to schedule job.")
            }
        }
    }

    fun findPendingJob(context: Context): JobInfo? {
        val serviceName = ComponentName(context, CheckinSchedulerService::class.java)
        val jobScheduler = context.getSystemService(
            JobScheduler::class.java
        )!!
        val allPendingJobs = jobScheduler.allPendingJobs
        // Matches on service class name only, so any job id for CheckinSchedulerService counts and
        // the first one listed wins.
        return allPendingJobs.firstOrNull { it.service.className == serviceName.className }
    }

    /**
     * Returns a new empty map on every call.
     */
    override fun get() = ConcurrentSkipListMap<Any, Any>()

    companion object {
        fun logNextCheckin(calendar: Calendar, triggeredAfterMs: Long) {
            // This changes the caller's Calendar; scheduleJob does not read `now` after this call.
            calendar.timeInMillis = calendar.timeInMillis + triggeredAfterMs
            val minCheckinDate = calendar.time
            // 180000 ms is the 3-minute window given to setOverrideDeadline.
            calendar.timeInMillis = calendar.timeInMillis + 180000L
            val maxCheckinDate = calendar.time
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, "The next checkin will be triggered between $minCheckinDate and $maxCheckinDate")
            }
        }

        fun dumpJob(job: JobInfo, context: Context) {
            val jobScheduler = context.getSystemService(JobScheduler::class.java)!!
            val dump = StringBuilder().apply {
                append("*** Start of Job Dump ***\n")
                append("Dumping Current Job, ID: " + job.id + " state info")
                append("\n[MinLatency: " + job.minLatencyMillis + "]")
                val pendingJob = jobScheduler.getPendingJob(job.id)
                append("\n[Pending job: $pendingJob]")
                // getPendingJobReason exists only from API 34.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    append("\nPending reason: " + jobScheduler.getPendingJobReason(job.id))
                }
                append("\n*** End of Job Dump ***")
            }
            if (Logger.isDebugEnabled) {
                Log.d(Logger.tag, dump.toString())
            }
        }
    }
}
