package com.dorbeno.app.manager.repository

class MotionCoachEntryToggle(private val apptimizeRepository: AppSettingsRepository) : TrackingFeatureToggle {
  /**
   * Presence of the key alone enables this, regardless of its value.
   */
  override val isEnabled: Boolean get() = apptimizeRepository.hasKey("motionCoachEntryPhysCard")
}
