/*
 * Loads programs and toggles enrollment for a clicked program, reporting outcomes through LiveData
 * fields that the screen observes. Both loadPrograms and onProgramClicked launch in
 * viewModelScope, so their work stops when the view model is cleared. A failed result goes to
 * errorEvent, and a success sets programsLoadedEvent. A click first publishes enrollingProgramId,
 * then calls subscribe or unsubscribe, and onEnrollmentResult then publishes enrolledProgramId.
 */
package com.dorbeno.app.view.main.training.courseenrollment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.model.Program
import com.dorbeno.app.model.ProgramState
import com.dorbeno.app.usecase.GetProgramsUseCase
import com.dorbeno.app.usecase.program.SubscriptionProgramUseCase
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.SingleEventLiveData
import kotlinx.coroutines.launch

class CourseEnrollmentViewModel constructor(
    private val programsUseCase: GetProgramsUseCase,
    private val subscriptionUseCase: SubscriptionProgramUseCase
) : ViewModel() {

    val enrolledProgramId = MutableLiveData<Long>()
    val errorEvent = SingleEventLiveData<Unit?>()
    val programsLoadedEvent = MutableLiveData<Unit>()
    val enrollingProgramId = MutableLiveData<Long>()

    /**
     * enrolledProgramId is set whether or not the call succeeded.
     */
    private fun onEnrollmentResult(program: Program, result: Boolean) {
        enrolledProgramId.value = program.id
        if (result) {
            programsLoadedEvent.value = Unit
        } else {
            errorEvent.clear()
        }
    }

    fun loadPrograms() {
        viewModelScope.launch {
            val programs = programsUseCase.loadPrograms()
            // Only null counts as failure; an empty list still sets programsLoadedEvent.
            if (programs == null) {
                errorEvent.clear()
            } else {
                programsLoadedEvent.value = Unit
            }
        }
    }

    fun onProgramClicked(program: Program) {
        viewModelScope.launch {
            // Inactive and manually enrollable leads to subscribe. Active with an enrollmentId
            // leads to unsubscribe. Active without either of these is only logged. Inactive and
            // not manually enrollable does nothing.
            if (program.flags.state != ProgramState.ACTIVE && program.allowsManualEnrollment) {
                enrollingProgramId.value = program.id
                val result = subscriptionUseCase.subscribe(program.id)
                onEnrollmentResult(program, result)
            } else if (program.flags.state == ProgramState.ACTIVE && program.allowsManualEnrollment && program.enrollmentId != null) {
                enrollingProgramId.value = program.id
                // The branch condition has just checked that enrollmentId is not null.
                val result = subscriptionUseCase.unsubscribe(program.enrollmentId!!)
                onEnrollmentResult(program, result)
            } else if (program.flags.state == ProgramState.ACTIVE) {
                AppLogger.logException(IllegalStateException("CourseListViewModel. Should not allow enrollment without needed data"))
            }
        }
    }
}
