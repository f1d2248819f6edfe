/*
 * Turns each state the coach use case reports into two LiveData values the tab fragment observes:
 * the full result, and whether a chat screen is showing.
 */
package com.dorbeno.app.view.main.coach.coachtab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.coach.CoachStateObserver
import com.dorbeno.app.usecase.coach.CoachTabResult
import com.dorbeno.app.usecase.coach.CoachTabState

class CoachTabViewModel(
    private val coachTabUseCase: CoachStateObserver
) : ViewModel() {

    private val tabStateLive = MutableLiveData<CoachTabResult>()
    private val chatVisibleLive = MutableLiveData<Boolean>()

    val tabState: MutableLiveData<CoachTabResult>
        get() = tabStateLive

    val chatVisible: MutableLiveData<Boolean>
        get() = chatVisibleLive

    private fun isChatState(state: CoachTabState): Boolean {
        return state == CoachTabState.COACH_CHAT || state == CoachTabState.BASIC_CHAT
    }

    fun refresh() {
        // postValue delivers later on the main thread, and if several results arrive quickly only
        // the last reaches observers. COACH_OFFERING yields false, and either chat state yields
        // true.
        coachTabUseCase.observeState { result ->
            tabState.postValue(result)
            chatVisible.postValue(isChatState(result.state))
        }
    }
}
