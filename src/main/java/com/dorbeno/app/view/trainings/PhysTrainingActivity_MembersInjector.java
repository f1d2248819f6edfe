package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.VideoDownloadUseCase;

import dagger.MembersInjector;

/**
 * Each setter assigns one field directly. The trainingCallbacks parameter is stored in
 * trainingTrackingUseCase.
 */
public final class PhysTrainingActivity_MembersInjector implements MembersInjector<PhysTrainingActivity> {

    public static void injectTrainingCallbacks(PhysTrainingActivity instance, TrainingTrackingUseCase trainingCallbacks) {
        instance.trainingTrackingUseCase = trainingCallbacks;
    }

    public static void injectVideoDownloadUseCase(PhysTrainingActivity instance, VideoDownloadUseCase downloadUseCase) {
        instance.videoDownloadUseCase = downloadUseCase;
    }
}
