/*
 * Only the resume callback does anything: it passes the resumed activity to the store's trackView.
 * Every other callback has an empty body that the interface requires.
 */
package com.dorbeno.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import database.DatabaseCacheStore

/**
 * Hands every activity that is shown to the help center, which tracks its own screens.
 */
class ActivityLifecycleTracker(
    private val databaseCacheStore: DatabaseCacheStore
) : Application.ActivityLifecycleCallbacks {

    /**
     * Resume is used rather than create, so an activity that comes back to the foreground is
     * passed on again each time.
     */
    override fun onActivityResumed(activity: Activity) {
        databaseCacheStore.trackView(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
