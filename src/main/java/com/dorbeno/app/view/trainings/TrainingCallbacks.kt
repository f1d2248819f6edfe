package com.dorbeno.app.view.trainings

/**
 * The training lifecycle callbacks under the name the DI graph provides them by; TrainingTracker
 * implements them.
 */
interface TrainingCallbacks : TrainingTrackingUseCase
