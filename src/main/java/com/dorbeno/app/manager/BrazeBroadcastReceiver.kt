/*
 * Watches incoming broadcasts for a coach message push addressed to this package, and then updates
 * a stored preference and sets the shared unread state to true.
 */
package com.dorbeno.app.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.view.main.MainActivity

class BrazeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both are needed to build the expected action and read extras, so a null one ends
        // handling.
        if (context == null || intent == null) return

        val brazeAction = "${context.packageName}.intent.APPBOY_PUSH_RECEIVED"
        val action = intent.action
        // A missing bundle becomes empty, so the type lookup returns null and the push is ignored.
        val extras = intent.getBundleExtra("extra") ?: Bundle()

        // Only this package's APPBOY_PUSH_RECEIVED action with type coach_message enables
        // the unread flag and the unread badge.
        val isCoachMessage = brazeAction == action &&
                extras.getString("type") == "coach_message"
        if (isCoachMessage) {
            AppLogger.log("Received braze coach_message push notification with action $action")
            AppPreferences.setDarkTheme(true)
            MainActivity.UnreadBadge.mUnreadState.value = true
        }
    }

    companion object
}
