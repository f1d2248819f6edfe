// Stand-in for Braze's old Appboy SDK (com.appboy.Appboy), which Maven Central doesn't serve: keeps what the
// app tells it (user, attributes, custom events, push token, open sessions) in memory; there is no Braze server here.
package com.appboy

import android.content.Context
import com.appboy.configuration.AppboyConfig
import com.appboy.models.outgoing.AppboyProperties

class Appboy private constructor(val context: Context) {

    /** One custom event as logged: name, properties (null when logged without) and the time it was logged. */
    data class CustomEvent(val name: String, val properties: Map<String, Any>?, val time: Long)

    internal val customEvents = mutableListOf<CustomEvent>()
    internal var pushToken: String? = null
    internal var openSessions = 0

    /** Null until changeUser names a user, as in the SDK (the anonymous user has no attributes kept here). */
    var currentUser: AppboyUser? = null
        private set

    fun changeUser(userId: String?) {
        if (userId.isNullOrEmpty()) return
        if (currentUser?.userId != userId) currentUser = AppboyUser(userId)
    }

    fun logCustomEvent(eventName: String?, properties: AppboyProperties?) {
        if (eventName.isNullOrBlank()) return
        synchronized(customEvents) {
            customEvents += CustomEvent(eventName, properties?.properties?.toMap(), System.currentTimeMillis())
        }
    }

    fun registerAppboyPushMessages(registrationId: String?) {
        pushToken = registrationId
    }

    companion object {
        private var config: AppboyConfig? = null
        private var instance: Appboy? = null
        internal var customNotificationFactory: IAppboyNotificationFactory? = null

        /** Takes the configuration before the first getInstance; false once the instance exists, as in the SDK. */
        @JvmStatic
        fun configure(context: Context, config: AppboyConfig?): Boolean {
            if (instance != null) return false
            this.config = config
            return true
        }

        @JvmStatic
        fun getInstance(context: Context): Appboy = synchronized(this) {
            instance ?: Appboy(context.applicationContext ?: context).also { instance = it }
        }

        @JvmStatic
        fun setCustomAppboyNotificationFactory(factory: IAppboyNotificationFactory?) {
            customNotificationFactory = factory
        }
    }
}
