/*
 * Holds the coaches to show and assigns the chosen one through CoachAssignmentUseCase. It reports
 * to the activity only through live data: loading is switched on and off around the request, and
 * errorEvent or finishEvent reflect the outcome.
 */
package com.dorbeno.app.view.main.coach.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.coach.CoachAssignmentUseCase
import com.dorbeno.app.utils.SingleEventLiveData

class CoachSelectionViewModel(private val coachSelectionUseCase: CoachAssignmentUseCase) : ViewModel() {
    var coaches: List<Coach> = listOf()

    val errorEvent = SingleEventLiveData<String>()

    val loadingEvent = SingleEventLiveData<Boolean>()

    val coachesLiveData = MutableLiveData<List<Coach>>()

    val finishEvent = SingleEventLiveData<Unit>()

    fun selectCoach(coach: Coach?) {
        // A null coach stops here, before any loading state or request.
        coach ?: return errorEvent.clear()

        loadingEvent.value = true
        // Loading is reset in both callbacks, so either reply ends the busy state.
        coachSelectionUseCase.assignCoach(coach.id.toString(), object : EmptyResultCallback<Unit>() {
            override fun error(code: String?, e: Throwable?) {
                loadingEvent.value = false
                errorEvent.value = "set coach id API response with error. $code"
            }

            override fun onSuccess(data: Unit) {
                loadingEvent.value = false
                finishEvent.clear()
            }
        })
    }

    /**
     * Call this after coaches is set; an empty list is treated as nothing to show.
     */
    fun init() {
        if (coaches.isEmpty()) {
            errorEvent.clear()
        } else {
            coachesLiveData.value = coaches
        }
    }
}
