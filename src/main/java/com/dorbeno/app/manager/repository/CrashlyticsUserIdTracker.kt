/*
 * Hands the id given to clearKey to Crashlytics as the current user id.
 */
package com.dorbeno.app.manager.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUserIdTracker : KeyHandler {
  override fun clearKey(id: String) {
    FirebaseCrashlytics.getInstance().setUserId(id)
  }
}
