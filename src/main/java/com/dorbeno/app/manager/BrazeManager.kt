/*
 * Sends analytics events and push registration to Braze through the Appboy SDK. initialize
 * registers lifecycle callbacks and configures the SDK with HTML push rendering and automatic deep
 * links. It then keeps the instance and asks Firebase Messaging for a token, which is registered
 * with Braze once the task succeeds. Before initialize the instance is null, so every tracking
 * call does nothing. While MainActivity is started, a custom notification factory broadcasts
 * received pushes; stopping MainActivity removes it.
 */
package com.dorbeno.app.manager

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Bundle
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.IAppboyNotificationFactory
import com.appboy.configuration.AppboyConfig
import com.appboy.configuration.AppboyConfigurationProvider
import com.appboy.models.outgoing.AppboyProperties
import com.appboy.models.push.BrazeNotificationPayload
import com.appboy.push.AppboyNotificationFactory
import com.appboy.push.AppboyNotificationUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.view.main.MainActivity
import java.util.Date

object BrazeManager : AnalyticsTracker {

    /**
     * Null until initialize; the tracking methods use safe calls, so they are skipped until then.
     */
    private var braze: Appboy? = null

    /**
     * A failed token task is reported with its exception, and no push registration happens.
     */
    private fun onFirebaseTokenReceived(task: Task<String>) {
        if (!task.isSuccessful) {
            ErrorReporter.report(
                "Cannot get Firebase token",
                task.exception
            )
            return
        }
        braze?.registerAppboyPushMessages(task.result)
    }

    override fun trackPageView(name: String?) {
        // Switches the current Braze user to the given value.
        braze?.changeUser(name)
    }

    override fun createCustomEvent(experiments: Array<String>) {
        // Replaces the enrolled_experiments_with_variants attribute with the given array.
        braze?.currentUser?.setCustomAttributeArray(
            "enrolled_experiments_with_variants",
            experiments
        )
    }

    override fun trackCustomEvent(eventName: String, map: Map<String, Any>?) {

        // A null map logs the event without properties; otherwise each entry is added through the
        // overload that matches its runtime type.
        braze?.logCustomEvent(eventName, map?.let {
            AppboyProperties().apply {
                for ((key, value) in map) {
                    // Each branch smart-casts to one addProperty overload; values of any other
                    // type, such as lists, are sent as their toString text.
                    when (value) {
                        is Long -> addProperty(key, value)
                        is Int -> addProperty(key, value)
                        is Double -> addProperty(key, value)
                        is Boolean -> addProperty(key, value)
                        is Date -> addProperty(key, value)
                        is String -> addProperty(key, value)
                        else -> addProperty(key, value.toString())
                    }
                }
            }
        })
    }

    override fun initialize(context: App) {
        context.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
        context.registerActivityLifecycleCallbacks(BrazeActivityCallbacks())
        val config: AppboyConfig = AppboyConfig.Builder().setPushHtmlRenderingEnabled(true)
            .setHandlePushDeepLinksAutomatically(true).build()
        // configure runs before getInstance, so the instance uses this config.
        Appboy.configure(context, config)
        braze = Appboy.getInstance(context)
        // The token arrives asynchronously; onFirebaseTokenReceived handles both success and
        // failure.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(::onFirebaseTokenReceived)
    }

    private class BrazeActivityCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStarted(activity: Activity) {
            // Only MainActivity installs the factory, so pushes arriving while it is started go
            // through BrazeNotificationFactory.
            if (activity !is MainActivity) return
            Appboy.setCustomAppboyNotificationFactory(BrazeNotificationFactory())
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity !is MainActivity) return
            // Passing null returns Braze to its default notification factory.
            Appboy.setCustomAppboyNotificationFactory(null)
        }
    }


    class BrazeNotificationFactory : IAppboyNotificationFactory {

        override fun createNotification(
            config: AppboyConfigurationProvider?,
            context: Context?,
            intent: Bundle?,
            notificationExtras: Bundle?
        ): Notification? {
            // Broadcasts that a push arrived, then returns null instead of building a
            // notification.
            AppboyNotificationUtils.sendPushMessageReceivedBroadcast(context, intent)
            return null
        }

        override fun createNotification(brazeNotificationPayload: BrazeNotificationPayload?): Notification {
            AppboyNotificationUtils.sendPushMessageReceivedBroadcast(
                brazeNotificationPayload?.context,
                brazeNotificationPayload?.notificationExtras
            )
            // Builds the notification with Braze's default factory, passing null rather than the
            // received payload.
            return AppboyNotificationFactory.getInstance().createNotification(null)
        }
    }
}
