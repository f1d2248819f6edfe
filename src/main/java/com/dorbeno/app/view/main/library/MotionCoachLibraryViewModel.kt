/*
 * State for the exercise library screen. Each init call emits on refreshSignal, and the mapped
 * flow runs one browse per emission, passing false, and publishes the result as browseResults. A
 * click converts the exercise into the data the player needs. On success it records the opening
 * and posts an event. On failure it only logs, so nothing opens.
 */
package com.dorbeno.app.view.main.library

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.MotionCoachExerciseData
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase
import com.dorbeno.app.usecase.motioncoach.BrowseMotionCoachExercisesUseCase.BrowseResult
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseDataFactory
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseShort

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.dorbeno.app.view.main.trackExerciseOpened

class MotionCoachLibraryViewModel(
    private val browseMotionCoachExercisesUseCase: BrowseMotionCoachExercisesUseCase,
    private val dataTransformerUseCase: MotionCoachExerciseDataFactory,
    private val trackingRepository: TrackingRepository
) : CustomViewModel() {

    /**
     * Created with no replay or buffer, so an emission reaches the browse mapping only if the flow
     * is being collected at that moment.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()

    val browseResults: LiveData<BrowseResult> = refreshSignal
        .map { browseMotionCoachExercisesUseCase.browse(false) }
        .asEagerLiveData()

    private val openExerciseEvents = SingleEventLiveData<MotionCoachExerciseData>()
    val openExercise: LiveData<MotionCoachExerciseData> = openExerciseEvents

    fun onMotionCoachExerciseClicked(exercise: ExerciseShort) {
        dataTransformerUseCase
            .toMotionCoachExerciseData(exercise)
            .onSuccess { data ->
                trackingRepository.trackExerciseOpened(
                    -1L,
                    data.exerciseId,
                    data.exerciseName,
                    true,
                    ScreenName.McExercisesList
                )
                // Posted after the tracking call, so tracking happens before the activity is asked
                // to open the exercise.
                openExerciseEvents.postValue(data)
            }
            .onFailure {
                AppLogger.logError("Could not transform exercise data. This should never happen!", it)
            }
    }

    fun init() {
        // emit suspends, so it runs in viewModelScope, which cancels it when the view model is
        // cleared.
        viewModelScope.launch { refreshSignal.emit(Unit) }
    }
}
