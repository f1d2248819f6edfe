/*
 * Changes a program subscription through the API and then refreshes local data. Each public call
 * wraps the callback-based request in a suspending call. Only a successful response leads to
 * clearing the today tiles cache and reloading programs, and the reload's outcome becomes the
 * result.
 */
package com.dorbeno.app.usecase.program

import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.usecase.today.TodayTilesCache
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubscriptionProgramUseCase(
    private val clearTodayRepositoryUseCase: TodayTilesCache,
    private val apiRepository: KaiaApiService,
    private val programRepository: ProgramRepository
) {

    /**
     * Clears today tiles before reloading programs, and reports success only when loadPrograms
     * returns non-null.
     */
    private suspend fun updateRepositories(): Boolean {
        clearTodayRepositoryUseCase.clear()
        val programsResult = programRepository.loadPrograms(false)
        return programsResult != null
    }

    suspend fun subscribe(programId: Long): Boolean {
        // Suspends until the response callback resumes it with the response's success flag; the
        // lambda's last line hands that same flag back to the API call.
        val state = suspendCoroutine<Boolean> { continuation ->
            apiRepository.deleteBookmarkById(
                programId, { response ->
                    continuation.resume(response.isSuccessful())
                    response.isSuccessful()
                }, {
                }
            )
        }
        // A failed response returns false without touching either repository.
        if (state) {
            return updateRepositories()
        } else {
            return false
        }
    }

    suspend fun unsubscribe(programId: Long): Boolean {
        val state = suspendCoroutine<Boolean> { continuation ->
            apiRepository.deleteCardById(
                programId, { response ->
                    continuation.resume(response.isSuccessful())
                    response.isSuccessful()
                }, {
                }
            )
        }
        if (state) {
            return updateRepositories()
        } else {
            return false
        }
    }
}
