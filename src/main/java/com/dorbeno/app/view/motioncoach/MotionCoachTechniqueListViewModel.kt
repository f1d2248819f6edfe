/*
 * Holds the state of the technique list screen and sends its analytics events. loadExercises
 * stores the passed exercises in MotionCoachExerciseRepository, and the list it shows is read back
 * from that repository's getTags. Selecting an exercise remembers it and emits its id paired with
 * a value from MotionCoachScorer. onStartTraining, called after a successful run, adds the
 * remembered exercise to the repository, refreshes the list and signals that training has started.
 */
package com.dorbeno.app.view.motioncoach

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.usecase.motioncoach.MotionCoachExerciseRepository
import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.logExerciseListItem
import com.dorbeno.app.view.main.logExerciseSelected
import exercise.TechniqueExercise

internal class MotionCoachTechniqueListViewModel(
    private val manageTechniqueListExerciseUseCase: MotionCoachExerciseRepository,
    private val getDefaultMotionCoachTimeUseCase: MotionCoachScorer,
    private val trackingRepository: TrackingRepository
) : ViewModel() {

    /**
     * Set only when the selected exercise has a kccExerciseId. It is not cleared after
     * onStartTraining.
     */
    private var selectedExercise: PhysExercise? = null

    private val exercisesLiveData = MutableLiveData<List<TechniqueExercise>>()
    /**
     * The pair holds the kccExerciseId as a Long and the value from scoreExercise. The activity
     * uses the second value as the exercise count.
     */
    private val exerciseTimeLiveData = MutableLiveData<Pair<Long, Int>>()
    private val trainingStartedEvent = MutableLiveData<Unit>()
    private val howToEventLiveData = SingleEventLiveData<Unit>()

    val exercises: MutableLiveData<List<TechniqueExercise>>
        get() = exercisesLiveData

    val exerciseTime: MutableLiveData<Pair<Long, Int>>
        get() = exerciseTimeLiveData

    val trainingStarted: MutableLiveData<Unit>
        get() = trainingStartedEvent

    val howToEvent: SingleEventLiveData<Unit>
        get() = howToEventLiveData

    private fun refreshExercises() {
        exercisesLiveData.value = manageTechniqueListExerciseUseCase.getTags()
    }

    private fun updateSelectedExercise(
        exercise: TechniqueExercise
    ) {
        // When kccExerciseId is null, the selection is still tracked, but nothing is remembered
        // and no exercise is launched.
        exercise.physExercise.kccExerciseId?.toLong()?.let { exerciseId ->
            selectedExercise = exercise.physExercise

            exerciseTime.setValue(
                exerciseId to
                        getDefaultMotionCoachTimeUseCase.scoreExercise(
                            exercise.physExercise
                        )
            )
        }
    }

    fun onExerciseSelected(exercise: TechniqueExercise) {
        trackExerciseSelected(exercise)
        updateSelectedExercise(exercise)
    }

    fun onStartTraining() {
        // Does nothing when no exercise has been selected, but the list is still refreshed and the
        // event still fires.
        selectedExercise?.let(manageTechniqueListExerciseUseCase::addExercise)
        refreshExercises()
        trainingStartedEvent.value = Unit
    }

    fun onHowToClicked() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McExercisesList, ButtonLabel.HowToMc)
        )
        howToEventLiveData.value = Unit
    }

    fun loadExercises(
        availableExercises: List<PhysExercise>?,
        requiredItems: ArrayList<RequiredItem>?,
    ) {
        trackExerciseList(availableExercises)
        // A null list skips setExercises, and the list is refreshed from what the repository
        // already holds.
        availableExercises?.let(manageTechniqueListExerciseUseCase::setExercises)
        refreshExercises()
    }

    private fun trackExerciseList(availableExercises: List<PhysExercise>?) {
        // Logs one entry for each exercise, using its position as the sort order. For example, the
        // third exercise gets sortOrder 2.
        availableExercises?.forEachIndexed { index, exercise ->
            trackingRepository.logExerciseListItem(
                internalId = exercise.id,
                kccExerciseId = exercise.kccExerciseId,
                exerciseName = exercise.text,
                sortOrder = index,
                routineSize = 1,
                isScored = true,
                screenName = ScreenName.McExercisesList
            )
        }
    }

    private fun trackExerciseSelected(exercise: TechniqueExercise) {
        trackingRepository.logExerciseSelected(
            internalId = exercise.physExercise.id,
            kccExerciseId = exercise.physExercise.kccExerciseId,
            exerciseName = exercise.physExercise.text,
            isScored = true,
            screenName = ScreenName.McExercisesList
        )
    }

    fun trackStartTraining() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McExercisesList, ButtonLabel.StartTraining)
        )
    }

    fun trackSoftBackClick() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McExercisesList, ButtonLabel.SoftBack)
        )
    }
}
