/*
 * Extends the coach list view model with a refresh event, and with notifyUpdate, which clears
 * either that event or the inherited error stream depending on its argument.
 */
package com.dorbeno.app.view.main.coach.offering

import app.coach.CoachListViewModel
import com.dorbeno.app.usecase.coach.CoachListUseCase
import com.dorbeno.app.utils.SingleEventLiveData

class CoachOfferingViewModel(
    coachUseCase: CoachListUseCase
) : CoachListViewModel(coachUseCase) {

    val refreshEvent = SingleEventLiveData<Unit>()

    fun notifyUpdate(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            refreshEvent.clear()
        } else {
            error.clear()
        }
    }
}
