package com.dorbeno.app.view.general.splash

import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver

// Forwards the broadcast to the Adjust SDK's receiver.
class BroadcastReceiver : android.content.BroadcastReceiver() {
    /**
     * Both parameters may be null and are passed on unchecked.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
