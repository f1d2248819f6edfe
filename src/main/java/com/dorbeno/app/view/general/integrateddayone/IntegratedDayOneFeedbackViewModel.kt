/*
 * Submits the completed day one data once and reports the outcome to whichever of two screen flows
 * was started first. A start method installs a FlowHandler only when none is set, then hands it
 * the current loading state: NOT_LOADED makes the handler call init, LOADING shows its spinner,
 * and LOADED fires its done event at once. init moves the shared state to LOADING, then to LOADED
 * or back to NOT_LOADED. On success it calls the handler's onFinished, which clears that flow's
 * loading flag and fires its done event.
 */
package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.CompleteDayOne
import com.dorbeno.app.usecase.IntegratedDayOneFeedbackUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.LiveEvent

class IntegratedDayOneFeedbackViewModel(
    private val integratedDayOneFeedbackUseCase: IntegratedDayOneFeedbackUseCase
) : CustomViewModel() {
    lateinit var completeDayOne: CompleteDayOne

    /**
     * Only one handler is active at a time. Whichever start method runs first wins, and the other
     * returns early until a failed submission sets this back to null.
     */
    private var stateHandler: FlowHandler? = null
    /**
     * Shared by both handlers and passed to onStateChanged, so a newly started flow catches up
     * with a submission that is already running or already done.
     */
    private var loadingState: State = State.NOT_LOADED

    val failureEvent = LiveEvent<Unit>()
    val primaryLoading = MutableLiveData<Boolean>()
    val primaryDoneEvent = LiveEvent<Unit>()

    val secondaryLoading = MutableLiveData<Boolean>()
    val secondaryDoneEvent = LiveEvent<Unit>()

    fun startPrimaryFlow() {
        if (stateHandler != null) return

        stateHandler = PrimaryFlowHandler()
        // With LOADED the done event fires straight away and nothing is submitted again. With
        // NOT_LOADED the handler itself calls init.
        stateHandler?.onStateChanged(loadingState)
    }

    fun startSecondaryFlow() {
        if (stateHandler != null) return

        stateHandler = SecondaryFlowHandler()
        stateHandler?.onStateChanged(loadingState)
    }

    /**
     * completeDayOne must be assigned before this runs, or reading the lateinit property throws.
     * Submits only from NOT_LOADED, so a screen made anew over this model submits no second time.
     * On success the active handler is notified. On failure the state returns to NOT_LOADED and
     * the handler is dropped, so the next start call submits again.
     */
    fun init() {
        if (loadingState != State.NOT_LOADED) return
        // Set before the request so a second init during the request returns at the guard above.
        loadingState = State.LOADING
        integratedDayOneFeedbackUseCase.submitCompleteDayOne(completeDayOne) {
            if (it) {
                loadingState = State.LOADED
                // If no handler is set when the callback runs, nobody is notified, but the state
                // still becomes LOADED.
                stateHandler?.onFinished()
            } else {
                loadingState = State.NOT_LOADED
                failureEvent.call()
                stateHandler = null
            }
        }
    }

    enum class State {
        NOT_LOADED, LOADING, LOADED
    }

    interface FlowHandler {
        fun onFinished()
        fun onStateChanged(loadingState: State)
    }

    inner class PrimaryFlowHandler : FlowHandler {
        override fun onFinished() {
            // postValue queues the change for the main thread, so this works from the use case
            // callback on any thread.
            primaryLoading.postValue(false)
            primaryDoneEvent.call()
        }

        override fun onStateChanged(loadingState: State) {
            when (loadingState) {
                State.NOT_LOADED -> {
                    // The spinner is shown before init so it is visible while the request runs.
                    primaryLoading.postValue(true)
                    init()
                }
                State.LOADING -> primaryLoading.postValue(true)
                State.LOADED -> primaryDoneEvent.call()
            }
        }
    }

    /**
     * Mirrors PrimaryFlowHandler but drives the secondary LiveData fields, so each flow's
     * observers get their own loading and done signals.
     */
    inner class SecondaryFlowHandler : FlowHandler {
        override fun onFinished() {
            secondaryLoading.postValue(false)
            secondaryDoneEvent.call()
        }

        override fun onStateChanged(loadingState: State) {
            when (loadingState) {
                State.NOT_LOADED -> {
                    secondaryLoading.postValue(true)
                    init()
                }
                State.LOADING -> secondaryLoading.postValue(true)
                State.LOADED -> secondaryDoneEvent.call()
            }
        }
    }
}
