/*
 * Holds the coach whose external calendar is shown and turns it into schedule HTML and booking
 * results through CoachScheduleUseCase. init builds the page once from the coach stored by
 * setCoach, and handleUrl lets the use case inspect each redirect. Failures from either path go to
 * the inherited error LiveData, while successes go to html or bookingData.
 */
package com.dorbeno.app.view.main.coach.schedule

import android.net.Uri

import app.coach.CoachListViewModel
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.coach.CoachListUseCase
import com.dorbeno.app.usecase.coach.CoachScheduleUseCase
import com.dorbeno.app.utils.SingleEventLiveData

class CoachScheduleViewModel(coachUseCase: CoachListUseCase, private val coachScheduleUseCase: CoachScheduleUseCase) :
    CoachListViewModel(coachUseCase) {

    private var coach: Coach? = null

    val html = SingleEventLiveData<String>()
    val bookingData = SingleEventLiveData<CoachBookingData>()

    val closeEvent = SingleEventLiveData<Unit>()

    fun requestClose() {
        closeEvent.clear()
    }

    fun setCoach(coach: Coach?) {
        this.coach = coach
    }

    fun handleUrl(uri: Uri): Boolean {
        // The Boolean comes straight from the use case and is returned to the WebView client; the
        // callback may set bookingData or error.
        return coachScheduleUseCase.handleBookingRedirect(uri, coach, object : EmptyResultCallback<CoachBookingData>() {
            override fun error(message: String?, throwable: Throwable?) {
                this@CoachScheduleViewModel.error.value = message
            }

            override fun onSuccess(data: CoachBookingData) {
                bookingData.value = data
            }

        })
    }

    fun init() {
        // isSet turns true whenever the coach has an externalCalendarId, even if no HTML could be
        // built, so at most one error is posted: either for a missing coach or id, or for a null
        // result from buildBookingUrl.
        var isSet = false
        coach?.let {
            it.externalCalendarId?.let { externalCalendarId ->
                var htmlSet = false
                coachScheduleUseCase.buildBookingUrl(externalCalendarId)?.let {
                    html.value = it
                    htmlSet = true
                }
                if (!htmlSet) {
                    error.value = "Cannot get correct html for schedule as user email is not set"
                }
                isSet = true
            }
        }
        if (!isSet) {
            error.value = "Coach doesn't have externalCalendarId"
        }
    }
}
