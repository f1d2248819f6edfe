/*
 * Fetches the texts for a screen through SharedKccApi.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class LoadScreenUseCase(@DispatcherQualifier coroutineDispatcher: CoroutineDispatcher, private val sharedKccApi: SharedKccApi) : CoroutineUseCase<
        Pair<String, Screen>,
        Any,
        >(coroutineDispatcher) {
    /**
     * The pair's string goes first and the Screen second; the result is typed Any, so callers must
     * cast it.
     */
    override suspend fun execute(params: Pair<String, Screen>): Any {
        return sharedKccApi.getTextsForScreen(params.first, params.second)
    }
}
