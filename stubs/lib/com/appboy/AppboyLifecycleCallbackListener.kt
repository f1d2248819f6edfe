// Stand-in for Braze's old Appboy SDK session listener (com.appboy.AppboyLifecycleCallbackListener), not served:
// opens a session when an activity starts and closes it when the activity stops.
package com.appboy

import android.app.Activity
import android.app.Application
import android.os.Bundle

class AppboyLifecycleCallbackListener : Application.ActivityLifecycleCallbacks {

    override fun onActivityStarted(activity: Activity) {
        Appboy.getInstance(activity).openSessions++
    }

    override fun onActivityStopped(activity: Activity) {
        val appboy = Appboy.getInstance(activity)
        if (appboy.openSessions > 0) appboy.openSessions--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
