/*
 * Reports whether the motionCoachEntryPhysCard setting is enabled in AppSettingsRepository.
 */
package com.dorbeno.app.manager.repository

class MotionCoachEntryToggle(private val apptimizeRepository: AppSettingsRepository) : TrackingFlag {
  override fun isEnabled(): Boolean = apptimizeRepository.isEnabled("motionCoachEntryPhysCard")
}
