/*
 * Enabled only while the repository returns a non-null cached tiles group.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.manager.repository.TodayRepository

class TodayAvailabilityChecker(
    private val todayRepository: TodayRepository
) : TodayFeatureFlag {
    override fun isEnabled() = todayRepository.getCachedTilesGroup() != null
}
