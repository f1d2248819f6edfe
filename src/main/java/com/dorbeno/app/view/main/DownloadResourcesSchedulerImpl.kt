/*
 * Schedules a resource download on start only for users who aren't subscribed, and always
 * reschedules the download on stop.
 */
package com.dorbeno.app.view.main

import com.dorbeno.app.manager.ResourceDownloadScheduler
import com.dorbeno.app.manager.UserPreferences

class DownloadResourcesSchedulerImpl(
    private val jobSchedulerManager: ResourceDownloadScheduler,
    private val sharedPreferencesRepository: UserPreferences
) : MainCallbacks {
    override fun onStartAction() {
        if (!sharedPreferencesRepository.isSubscribed()) {
            jobSchedulerManager.scheduleDownload(true)
        }
    }

    override fun onStopAction() {
        jobSchedulerManager.rescheduleDownload()
    }
}
