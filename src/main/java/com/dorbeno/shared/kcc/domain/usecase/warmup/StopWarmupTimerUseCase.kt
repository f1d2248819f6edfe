/*
 * Cancels the stored warmup timer if present and nulls it, so a second call does nothing.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import app.exercise.WarmupTimerRepository

class StopWarmupTimerUseCase(private val warmupTimerRepository: WarmupTimerRepository) {
    fun cancelTimer(){
        warmupTimerRepository.warmupTimer?.cancel()
        warmupTimerRepository.warmupTimer = null
    }
}
