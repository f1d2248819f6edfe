// Stand-in for Braze's push payload (com.appboy.models.push.BrazeNotificationPayload), not served: the push bundle
// with its title ("t") and text ("a") as Braze sends them.
package com.appboy.models.push

import android.content.Context
import android.os.Bundle

class BrazeNotificationPayload(
    val notificationExtras: Bundle,
    val context: Context? = null
) {
    val titleText: String? get() = notificationExtras.getString("t")
    val contentText: String? get() = notificationExtras.getString("a")
}
