/*
 * Enabled only when the integer setting physRoundsPreselectionType equals 1; a missing value
 * defaults to 0, so false.
 */
package com.dorbeno.app.manager.repository

class PhysRoundsPreselectionToggle(private val apptimizeRepository: AppSettingsRepository) :
    DebugFlag {
    companion object {
        private const val PP_SELECTION = 1
    }

    override fun isEnabled(): Boolean = apptimizeRepository.getInt("physRoundsPreselectionType", 0) == PP_SELECTION
}
