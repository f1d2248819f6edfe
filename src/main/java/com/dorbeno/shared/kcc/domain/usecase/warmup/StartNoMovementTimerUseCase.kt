/*
 * Cancels any earlier no-movement timer, then stores and starts a fresh Timer in the shared
 * repository that runs the given task.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import com.dorbeno.shared.kcc.common.domain.Timer
import app.exercise.WarmupTimerRepository

class StartNoMovementTimerUseCase(
    private val stopNoMovementDetectionTimerUseCase: StopNoMovementDetectionTimerUseCase,
    private val warmupTimerRepository: WarmupTimerRepository
) {
    fun execute(task: () -> Unit) {
        // Cancelling first stops the previous timer from still running.
        stopNoMovementDetectionTimerUseCase.cancelTimer()
        warmupTimerRepository.noMovementTimer = Timer()
        warmupTimerRepository.noMovementTimer!!.start(8000,8000,null){
            task()
        }
    }
}
