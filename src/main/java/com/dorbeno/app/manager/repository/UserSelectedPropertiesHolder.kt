/*
 * Keeps one process-wide FirstSessionProperties that the setters fill in one field at a time.
 */
package com.dorbeno.app.manager.repository

object UserSelectedPropertiesHolder {
  /**
   * reset must run before any getter or setter, or an UninitializedPropertyAccessException is
   * thrown.
   */
  private lateinit var userSelectedProperties: FirstSessionProperties

  /**
   * Returns the live object, so later setters also change what a caller already holds.
   */
  fun getUserSelectedProperties(): FirstSessionProperties = userSelectedProperties

  fun reset() {
    userSelectedProperties = FirstSessionProperties()
  }

  fun setBestExerciseTime(bestExerciseTime: String) {
    userSelectedProperties.bestExerciseTime = bestExerciseTime
  }

  fun setNativeAndroidNotifications(enabled: Boolean) {
    userSelectedProperties.nativeAndroidNotifications = enabled
  }

  fun setNotificationPrompt(enabled: Boolean) {
    userSelectedProperties.notificationPrompt = enabled
  }

  fun setNotificationTimePicker(notificationTimePicker: String) {
    userSelectedProperties.notificationTimePicker = notificationTimePicker
  }

  fun setReadyForFirstSession(ready: Boolean) {
    userSelectedProperties.readyForFirstSession = ready
  }
}
