/*
 * Process-wide metrics cache backed by the API service, which setApiRepository has to supply
 * before the first network load; clearCache sends the next load back to the network.
 */
package com.dorbeno.app.manager.repository

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Metric

object MetricRepository {

    private lateinit var apiRepository: KaiaApiService
    private var cachedMetrics: List<Metric>? = null

    private fun cacheMetrics(metrics: List<Metric>) {
        this.cachedMetrics = metrics
    }

    fun clearCache() {
        this.cachedMetrics = null
    }

    fun setApiRepository(apiRepository: KaiaApiService) {
        this.apiRepository = apiRepository
    }

    /**
     * Loads the metrics, answering from the cache when [useCache] is set and a list is cached
     */
    fun loadMetrics(useCache: Boolean, callback: (List<Metric>?) -> Unit) {
        if (useCache && cachedMetrics != null) {
            callback(cachedMetrics)
            return
        }

        // Failure calls back with null. On success a null response becomes an empty list, and that
        // list is cached, so later cached loads return it rather than null.
        apiRepository.getMetrics({ state ->
            if (!state.isSuccessful()) callback(null)
            state.isSuccessful()
        }, successCallback = { res ->
            val metrics = res?.metrics.orEmpty()
            cacheMetrics(metrics)
            callback(metrics)
        })
    }
}
