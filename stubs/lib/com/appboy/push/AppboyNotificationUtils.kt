// Stand-in for Braze's old Appboy SDK push helpers (com.appboy.push.AppboyNotificationUtils), not served: sends the
// "push received" broadcast to this app, as the SDK does.
package com.appboy.push

import android.content.Context
import android.content.Intent
import android.os.Bundle

object AppboyNotificationUtils {

    @JvmStatic
    fun sendPushMessageReceivedBroadcast(context: Context?, notificationExtras: Bundle?) {
        if (context == null) return
        val intent = Intent(context.packageName + ".intent.APPBOY_PUSH_RECEIVED").setPackage(context.packageName)
        if (notificationExtras != null) intent.putExtras(notificationExtras)
        context.sendBroadcast(intent)
    }
}
