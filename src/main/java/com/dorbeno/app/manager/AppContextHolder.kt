/*
 * Holds an application context; the secondary constructors take it from an Application or an
 * Activity through applicationContext.
 */
package com.dorbeno.app.manager

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Wraps the app context.
 */
class AppContextHolder(context: Context, val applicationContext: Context) {

    constructor(application: Application) : this(application, application.applicationContext)
    constructor(activity: Activity) : this(activity, activity.applicationContext)
}
