package com.dorbeno.app.usecase.today

import com.dorbeno.app.manager.repository.TodayRepository

/**
 * This use case clears the cache for today data
 */
class TodayCacheImpl(private val todayRepository: TodayRepository) : TodayTilesCache {

    /**
     * Calls the underlying clear cache method from the todayRepository
     */
    override fun clear() {
        // This class holds no state of its own, so clearing is left entirely to the repository.
        todayRepository.clearCache()
    }
}
