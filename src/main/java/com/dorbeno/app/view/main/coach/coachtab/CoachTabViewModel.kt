package com.dorbeno.app.view.main.coach.coachtab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w_2
import com.dorbeno.app.usecase.coach.CoachStateObserver
import com.dorbeno.app.usecase.coach.CoachTabResult
import com.dorbeno.app.usecase.coach.CoachTabState

class CoachTabViewModel(
    private val coachTabUseCase: CoachStateObserver
) : ViewModel() {

    private val tabStateLive = w_2<CoachTabResult>()
    private val chatVisibleLive = w_2<Boolean>()

    val tabState: w_2<CoachTabResult>
        get() = tabStateLive

    val chatVisible: w_2<Boolean>
        get() = chatVisibleLive

    /**
     * Both chat variants count as chat. COACH_OFFERING does not.
     */
    private fun isChatState(state: CoachTabState): Boolean {
        return state == CoachTabState.COACH_CHAT || state == CoachTabState.BASIC_CHAT
    }

    /**
     * Each result sets the tab state first, then the chat flag derived from that same state.
     */
    fun refresh() {
        coachTabUseCase.observeState { result ->
            tabState.n(result)
            chatVisible.n(isChatState(result.state))
        }
    }
}
