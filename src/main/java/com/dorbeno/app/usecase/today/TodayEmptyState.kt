package com.dorbeno.app.usecase.today

/**
 * Shared empty today state; being an object keeps it the only instance.
 */
object TodayEmptyState : SealedTodayUseCase()
