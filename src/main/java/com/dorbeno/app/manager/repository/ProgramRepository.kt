/*
 * Turns the callback-based program request into a suspend call, and keeps the last fetched program
 * list in memory until clearCache.
 */
package com.dorbeno.app.manager.repository

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.Program
import com.dorbeno.app.model.ProgramList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ProgramRepository(private val apiRepository: KaiaApiService) {

    private var cachedPrograms: ProgramList? = null

    fun clearCache() {
        cachedPrograms = null
    }

    fun getCachedPrograms(): ProgramList? = cachedPrograms

    suspend fun loadPrograms(useCache: Boolean): List<Program>? = suspendCoroutine { continuation ->
        val cachedPrograms = getCachedPrograms()

        // With useCache false the request always runs, and a success overwrites the cache.
        if (useCache && cachedPrograms != null) {
            continuation.resume(cachedPrograms.programs)
            return@suspendCoroutine
        }

        // Each path must resume the continuation once; resuming it a second time throws
        // IllegalStateException.
        apiRepository.getPrograms({ state ->
            if (!state.isSuccessful()) continuation.resume(null)
            state.isSuccessful()
        }, {
            this.cachedPrograms = it
            continuation.resume(it.programs)
        })
    }
}
