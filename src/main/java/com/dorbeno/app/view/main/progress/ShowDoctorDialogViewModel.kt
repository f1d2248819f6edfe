/*
 * Decides whether an exercise video starts directly or only after a doctor dialog, based on a
 * boolean use-case result, and reports the decision as one-shot events.
 */
package com.dorbeno.app.view.main.progress

import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.usecase.BooleanResultUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.library.LibraryListActivity

open class ShowDoctorDialogViewModel(private val showDoctorDialogUseCase: BooleanResultUseCase) :
    CustomViewModel() {

    val startVideoEvent = SingleEventLiveData<ExerciseWithType>()
    val showDialogEvent = SingleEventLiveData<ExerciseWithType>()

    fun tryToStartVideo(
        exercise: PhysExercise,
        type: LibraryListActivity.Type,
        skipDialogCheck: Boolean = false
    ) {
        // A true result emits showDialogEvent unless skipDialogCheck is set. A false result always
        // emits startVideoEvent. Both carry the exercise and its library type.
        showDoctorDialogUseCase.observeResult { showDialog ->
            if (showDialog && !skipDialogCheck) {
                showDialogEvent.value = ExerciseWithType(exercise, type)
            } else if (!showDialog) {
                startVideoEvent.value = ExerciseWithType(exercise, type)
            }
        }
    }
}
