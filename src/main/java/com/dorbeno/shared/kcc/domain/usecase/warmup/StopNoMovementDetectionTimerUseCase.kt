/*
 * Cancels the repository's no-movement timer if present and clears the field, so repeated calls do
 * nothing.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import app.exercise.WarmupTimerRepository

class StopNoMovementDetectionTimerUseCase(private val warmupTimerRepository: WarmupTimerRepository) {
    fun cancelTimer(){
        warmupTimerRepository.noMovementTimer?.cancel()
        warmupTimerRepository.noMovementTimer = null
    }
}
