/*
 * Mutable first-session choices filled in through UserSelectedPropertiesHolder; every field starts
 * false or null.
 */
package com.dorbeno.app.manager.repository

data class FirstSessionProperties(
  var readyForFirstSession: Boolean = false,
  var bestExerciseTime: String? = null,
  var notificationPrompt: Boolean? = null,
  val nativeIOSNotifications: Boolean? = null,
  var notificationTimePicker: String? = null,
  var nativeAndroidNotifications: Boolean? = null
)
