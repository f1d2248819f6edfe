/*
 * Ends an exercise flow: it resets the latency monitor, then posts a FinishedState that carries
 * the remaining goal and an error flag.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.ViewModel
import app.config.FinishedState
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.utils.LatencyMonitor
import com.dorbeno.kcc.utils.SingleLiveEvent

class FinishKCCViewModel(
    private val configRepository: ConfigHolder,
) : ViewModel() {
    val completionState: SingleLiveEvent<FinishedState> = SingleLiveEvent()

    /**
     * The default for remaining is read at call time: it is the config's goal, or null when there
     * is no exercise config.
     */
    fun postCompletion(
        remaining: Int? = configRepository.exerciseConfig?.getGoal(),
        hasError: Boolean = false
    ) {
        LatencyMonitor.reset()
        completionState.postValue(FinishedState(remaining, hasError))
    }
}
