package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.Events

/**
 * Turns training lifecycle callbacks into exercise analytics events and card screen timing.
 */
class TrainingTracker(private val cardTrackingUseCase: CardTrackingUseCase) :
    TrainingTrackingUseCase {

    private val exerciseType = Events.ExerciseType.PHYS

    /**
     * A saved session is reported as a skipped exercise, with the given reason.
     */
    override fun onSessionSaved(id: Long, skipReason: String, physTrainingData: PhysTrainingData) {
        Events.instance.trackExerciseSkipped(id, exerciseType, skipReason)
    }

    override fun onPhysTrainingCompleted(physTrainingData: PhysTrainingData) {
        cardTrackingUseCase.recordElapsedTime()
    }

    override fun onTrainingCancelled() {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
    }

    /**
     * Cancellation-screen timing restarts in every case, but the resume event is sent only when an
     * id is known.
     */
    override fun onPhysTrainingResumed(id: Long?, physTrainingData: PhysTrainingData) {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
        id?.let {
            Events.instance.trackExerciseResumed(it, exerciseType)
        }
    }

    /**
     * Audio completion, phys completion and skipping all record elapsed card time the same way.
     */
    override fun onAudioTrainingCompleted(audioTrainingData: AudioTrainingData) {
        cardTrackingUseCase.recordElapsedTime()
    }

    override fun onPhysTrainingProgress(id: Long, physTrainingData: PhysTrainingData) {
        Events.instance.trackExerciseProgress(id, exerciseType)
    }

    override fun onTrainingSkipped() {
        cardTrackingUseCase.recordElapsedTime()
    }

    override fun onPhysTrainingStarted(id: Long, physTrainingData: PhysTrainingData) {
        Events.instance.trackExerciseStarted(id, Events.ExerciseType.PHYS)
    }

    override fun onAudioTrainingStarted(audioTrainingData: AudioTrainingData) {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
    }

}
