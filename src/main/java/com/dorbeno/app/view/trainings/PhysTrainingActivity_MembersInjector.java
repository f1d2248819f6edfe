package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.VideoDownloadUseCase;

import injection.FieldInjector;

/**
 * Each setter assigns one field directly. The trainingCallbacks parameter is stored in
 * trainingTrackingUseCase.
 */
public final class PhysTrainingActivity_MembersInjector implements FieldInjector<PhysTrainingActivity> {

    public static void injectTrainingCallbacks(PhysTrainingActivity instance, TrainingTrackingUseCase trainingCallbacks) {
        instance.trainingTrackingUseCase = trainingCallbacks;
    }

    public static void injectVideoDownloadUseCase(PhysTrainingActivity instance, VideoDownloadUseCase downloadUseCase) {
        instance.videoDownloadUseCase = downloadUseCase;
    }
}
