package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.Events

/**
 * Turns training lifecycle callbacks into exercise analytics events and card screen timing.
 */
class TrainingTracker(private val cardTrackingUseCase: CardTrackingUseCase) :
    TrainingCallbacks {

    private val exerciseType = Events.ExerciseType.PHYS

    /**
     * A saved session is reported as a skipped exercise, with the given reason.
     */
    override fun onSessionSaved(id: Long, skipReason: String, physTrainingData: PhysTrainingData) {
        Events.trackExerciseSkipped(id, exerciseType, skipReason)
    }

    override fun onPhysTrainingCompleted(physTrainingData: PhysTrainingData) {
        cardTrackingUseCase.recordElapsedTime()
    }

    override fun onTrainingCancelled() {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
    }

    /**
     * Cancellation-screen timing restarts in every case, but the exercise's cancel event is sent only
     * when an id is known, that is when the session ends from the cancel dialog.
     */
    override fun onPhysTrainingResumed(id: Long?, physTrainingData: PhysTrainingData) {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
        id?.let {
            Events.trackExerciseCanceled(it, exerciseType)
        }
    }

    /**
     * Audio completion, phys completion and skipping all record elapsed card time the same way.
     */
    override fun onAudioTrainingCompleted(audioTrainingData: AudioTrainingData) {
        cardTrackingUseCase.recordElapsedTime()
    }

    // Reported when an exercise's first segment starts.
    override fun onPhysTrainingProgress(id: Long, physTrainingData: PhysTrainingData) {
        Events.trackExerciseStarted(id, exerciseType)
    }

    override fun onTrainingSkipped() {
        cardTrackingUseCase.recordElapsedTime()
    }

    // Reported when all repetitions of an exercise are done.
    override fun onPhysTrainingStarted(id: Long, physTrainingData: PhysTrainingData) {
        Events.trackExerciseFinished(id, Events.ExerciseType.PHYS)
    }

    override fun onAudioTrainingStarted(audioTrainingData: AudioTrainingData) {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
    }

}
