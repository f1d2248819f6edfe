/*
 * Runs a use case's execute on the given dispatcher and wraps the outcome in a UseCaseResult, so
 * callers get Success or a logged Error instead of a thrown Exception.
 */
package com.dorbeno.kcc.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ui.ErrorLogger

abstract class CoroutineUseCase<in P, R>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(parameters: P): UseCaseResult<R> {
        return try {
            withContext(coroutineDispatcher) {
                UseCaseResult.Success(execute(parameters))
            }
        } catch (exception: Exception) {
            ErrorLogger.logError(exception)
            UseCaseResult.Error(exception)
        }
    }

    protected abstract suspend fun execute(parameters: P): R
}
