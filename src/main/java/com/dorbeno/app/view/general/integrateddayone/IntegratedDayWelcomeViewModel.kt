/*
 * Runs the welcome screen's continue button as a small state machine. In CHECK_UP a tap fetches
 * checkup web info and emits it through checkupEvent. After loadDayOne(false), the screen fetches
 * day-one content instead. A tap while that fetch is running is remembered, so day one completes
 * as soon as the content arrives. The view gets results through loading and the one-shot events.
 */
package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.CheckupExpandedUseCase
import com.dorbeno.app.usecase.IntegratedDayWelcomeUseCase
import com.dorbeno.app.usecase.SignInParams
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.LiveEvent

class IntegratedDayWelcomeViewModel(
    private val integratedDayWelcomeUseCase: IntegratedDayWelcomeUseCase,
    private val checkupExpandedUseCase: CheckupExpandedUseCase
) : CustomViewModel() {

    /**
     * Starts at CHECK_UP; only the fetch callback in loadDayOne can reach DAY_1_DONE.
     */
    private var state = State.CHECK_UP

    val checkupEvent = LiveEvent<SignInParams>()
    val dayOneDoneEvent = LiveEvent<Unit>()
    val loading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    fun retryDayOneLoad() {
        loadDayOne(false)
    }

    fun onContinueClicked() {
        when (state) {
            State.CHECK_UP -> {
                loading.postValue(true)
                // The spinner stays on until the checkup info callback clears it.
                checkupExpandedUseCase.loadCheckupWebInfo {
                    checkupEvent.postValue(it)
                    loading.postValue(false)
                }
            }
            State.DAY_1_NOT_LOADED -> {
                loading.postValue(true)
                loadDayOne(false)
            }
            // Starts no second fetch; it only marks the tap so the pending callback finishes day
            // one itself.
            State.DAY_1_IS_LOADING -> {
                loading.postValue(true)
                state = State.DAY_1_WAITING_FOR_FINISHING
            }
            State.DAY_1_DONE -> {
                integratedDayWelcomeUseCase.completeDayOne()
                dayOneDoneEvent.call()
            }
            else -> {
            }
        }
    }

    /**
     * With true it just resets to CHECK_UP; with false it starts a fetch.
     */
    fun loadDayOne(checkUp: Boolean) {
        state = if (checkUp) State.CHECK_UP else State.DAY_1_NOT_LOADED
        if (state == State.DAY_1_NOT_LOADED) {
            errorMessage.postValue(integratedDayWelcomeUseCase.getMessage())
            state = State.DAY_1_IS_LOADING
            // Example: a tap during the fetch sets DAY_1_WAITING_FOR_FINISHING, and non-null
            // content then completes day one and fires dayOneDoneEvent. Null content returns to
            // DAY_1_NOT_LOADED, so the next tap fetches again.
            integratedDayWelcomeUseCase.fetchDayOne { dayOne ->
                loading.postValue(false)
                state = if (dayOne != null) {
                    if (state == State.DAY_1_WAITING_FOR_FINISHING) {
                        integratedDayWelcomeUseCase.completeDayOne()
                        dayOneDoneEvent.call()
                        State.DAY_1_DONE
                    } else {
                        State.DAY_1_DONE
                    }
                } else {
                    messages.postValue("The day 1 content was not loaded properly")
                    State.DAY_1_NOT_LOADED
                }
            }
        }
    }

    fun onStart() {
        // Tells the use case whether the screen is still in the checkup phase.
        integratedDayWelcomeUseCase.onStart(state == State.CHECK_UP)
    }

    enum class State {
        CHECK_UP, DAY_1_NOT_LOADED, DAY_1_IS_LOADING, DAY_1_WAITING_FOR_FINISHING, DAY_1_DONE
    }

}
