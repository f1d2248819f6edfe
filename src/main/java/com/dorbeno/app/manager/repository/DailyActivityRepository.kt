/*
 * Process-wide cache of the user's daily activity history. setApiRepository must be called before
 * any fetch, because the service is lateinit and reading it unset throws. A cached list is
 * answered at once; otherwise the network is used.
 */
package com.dorbeno.app.manager.repository

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.DailyActivityHistory

object DailyActivityRepository {

    private var cachedHistories: List<DailyActivityHistory>? = null
    fun setCachedHistories(histories: List<DailyActivityHistory>) {
        this.cachedHistories = histories
    }

    fun clearCache() {
        this.cachedHistories = null
    }

    fun getFullDailyActivityHistory(callback: (List<DailyActivityHistory>?) -> Unit) {
        if (cachedHistories != null) {
            callback(cachedHistories)
            return
        }

        // A failed request calls back with null and caches nothing; a successful one caches the
        // histories before delivering them.
        apiRepository.getDailyActivityHistory(callback = { state ->
            if (!state.isSuccessful()) callback(null)
            state.isSuccessful()
        }, successCallback = { data ->
            val histories = data.userDailyHistories
            setCachedHistories(histories)
            callback(histories)
        })
    }

    private lateinit var apiRepository: KaiaApiService

    fun setApiRepository(apiRepository: KaiaApiService) {
        this.apiRepository = apiRepository
    }
}
