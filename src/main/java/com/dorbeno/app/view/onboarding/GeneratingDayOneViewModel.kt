/*
 * Runs a timed two-step sequence and an optional data preload. initDelayedActions sets
 * generatingState to false, sets it to true after 2 s, and calls clear on delayedActions after a
 * further 6 s. preloadTodayData loads today's state only when the flag check returns false.
 */
package com.dorbeno.app.view.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.usecase.today.TodayStateLoader
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.today.TodayFeatureFlag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GeneratingDayOneViewModel(
    private val guidedTodayUseCase: TodayStateLoader,
    private val hasCachedTodayTodayDataUseCase: TodayFeatureFlag
) : CustomViewModel() {

    /**
     * Base unit in milliseconds, multiplied in initDelayedActions: 500 × 4 = 2000 ms, then 500 ×
     * 12 = 6000 ms.
     */
    val delay = 500L
    val delayedActions = SingleEventLiveData<Unit>()
    val generatingState = MutableLiveData<Boolean>(false)

    fun initDelayedActions() {
        viewModelScope.launch {
            // Reset first, so each call restarts the sequence from false even if an earlier run
            // already set true.
            generatingState.value = false
            delay(delay * 4)
            generatingState.value = true
            delay(delay * 12)
            delayedActions.clear()
        }
    }

    fun preloadTodayData() {
        viewModelScope.launch {
            if (!hasCachedTodayTodayDataUseCase.isEnabled()) {
                guidedTodayUseCase.loadState()
            }
        }
    }

}
