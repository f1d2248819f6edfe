package com.dorbeno.app.usecase.today

interface TodayStateLoader {
    /**
     * Suspends until the state is loaded.
     */
    suspend fun loadState(): SealedTodayUseCase
}
