/*
 * Suspends until today's tile groups come from the API and keeps the result in memory. Unlike the
 * program cache there is no bypass flag, so only clearCache makes the next call fetch again.
 */
package com.dorbeno.app.manager.repository

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.TodayTilesGroupWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TodayRepository(private val apiRepository: KaiaApiService) {
    private var cachedTilesGroup: TodayTilesGroupWrapper? = null
    fun clearCache() {
        this.cachedTilesGroup = null
    }

    fun getCachedTilesGroup(): TodayTilesGroupWrapper? = cachedTilesGroup

    suspend fun getTodayTilesGroups(): TodayTilesGroupWrapper? = suspendCoroutine { continuation ->
        val cachedTiles = getCachedTilesGroup()
        if (cachedTiles != null) {
            continuation.resume(cachedTiles)
            return@suspendCoroutine
        }

        apiRepository.getTodayTiles({ state ->
            // Anything but OK resumes with null; OFFLINE still counts as handled
            if (state != ApiCallback.NetworkState.OK) continuation.resume(null)
            // A failed or offline request leaves the cache empty, so the next call tries the
            // network again.
            state == ApiCallback.NetworkState.OK || state == ApiCallback.NetworkState.OFFLINE
        },
            {
                // The cache is filled before resuming, so code running after the resume sees it
                // set.
                this.cachedTilesGroup = it
                continuation.resume(it)
            })
    }
}
