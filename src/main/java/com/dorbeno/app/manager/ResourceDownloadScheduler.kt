package com.dorbeno.app.manager

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PersistableBundle
import com.dorbeno.app.manager.jobs.ResourceDownloaderJobService
import com.dorbeno.app.utils.AppLogger
import java.util.Calendar

class ResourceDownloadScheduler(context: Context) {
    // Uses the device's time zone
    private val millisUntilNextSixAm: Long
        /**
         * Device's local time zone is needed.
         *
         * @return time in milliseconds of 6AM tomorrow
         */
        get() {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 6 //6 am
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            // A day is always added, so at 05:00 the target is tomorrow's 06:00, 25 hours away,
            // not today's.
            calendar.add(Calendar.DAY_OF_YEAR, 1) //add starting tomorrow
            return calendar.timeInMillis
        }
    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    private val componentName = ComponentName(context, ResourceDownloaderJobService::class.java)

    private fun addSkipDownloadExtras(builder: JobInfo.Builder) {
        val extras = PersistableBundle()
        extras.putBoolean("SKIP_DOWNLOADING_CARDS", true)
        builder.setExtras(extras)
    }

    fun scheduleDownload(skipDownload: Boolean = false) {
        AppLogger.log("JobScheduler. Schedule")

        // The delay is target minus now; at 22:00 that is 8 h = 28,800,000 ms. With skipDownload
        // the job may run at once.
        val delay = if (skipDownload) 0L else millisUntilNextSixAm - Calendar.getInstance().timeInMillis

        // The job id is fixed at 10, so a new schedule replaces any pending job with the same id.
        val builder = JobInfo.Builder(10, componentName)
            .setMinimumLatency(delay)
            .setPersisted(true)

        // The flag travels in the persisted extras, so the job service can read it even after a
        // reboot.
        if (skipDownload) addSkipDownloadExtras(builder)

        // Wi-Fi is required from Android P on, any network before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setRequiredNetwork(
                NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build()
            )
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //Specifies that this job should be sent to a special queue that prioritizes the
            // execution of the app in the App Standby buckets.
            builder.setPrefetch(true)
        }

        // A persisted job needs the RECEIVE_BOOT_COMPLETED permission. Without it schedule throws,
        // and the job is only logged, not scheduled.
        try {
            jobScheduler.schedule(builder.build())
        } catch (e: IllegalArgumentException) {
            AppLogger.logError(
                "Catch \"Error: requested job be persisted without holding RECEIVE_BOOT_COMPLETED permission.\"" +
                        " After adding the RECEIVE_BOOT_COMPLETED", e
            )
        }
    }

    companion object
}
