/*
 * Restarts the warmup level timeout. It cancels any running timer, stores a fresh Timer in the
 * shared repository and starts it with the given task.
 */
package com.dorbeno.shared.kcc.domain.usecase.warmup

import com.dorbeno.shared.kcc.common.domain.Timer
import app.exercise.WarmupTimerRepository

internal class StartLevelTimeoutTimerUseCase(
    private val stopLevelTimeOutUseCase: StopWarmupTimerUseCase,
    private val warmupTimerRepository: WarmupTimerRepository,
) {

    operator fun invoke(
        task: () -> Unit
    ) {
        stopLevelTimeOutUseCase.cancelTimer()
        warmupTimerRepository.warmupTimer = Timer()
        warmupTimerRepository.warmupTimer!!.start(0L, 20000L, null) {
            task()
        }
    }
}
