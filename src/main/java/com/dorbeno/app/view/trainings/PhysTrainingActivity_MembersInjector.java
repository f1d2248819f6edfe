/*
 * Fills two fields of a PhysTrainingActivity from providers given at construction. injectMembers
 * takes the tracking callbacks first and the video download use case second. Each value is written
 * through a static setter directly into the activity's package-visible field. The setters can also
 * be called alone with ready-made values.
 */
package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.VideoDownloadUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PhysTrainingActivity_MembersInjector implements MembersInjector<PhysTrainingActivity> {
    private final Provider<TrainingTrackingUseCase> trainingCallbacksProvider;

    private final Provider<VideoDownloadUseCase> downloadUseCaseProvider;

    public PhysTrainingActivity_MembersInjector(Provider<TrainingTrackingUseCase> trainingCallbacksProvider, Provider<VideoDownloadUseCase> downloadUseCaseProvider) {
        this.trainingCallbacksProvider = trainingCallbacksProvider;
        this.downloadUseCaseProvider = downloadUseCaseProvider;
    }

    @Override
    public void injectMembers(PhysTrainingActivity instance) {
        injectTrainingCallbacks(instance, trainingCallbacksProvider.get());
        injectVideoDownloadUseCase(instance, downloadUseCaseProvider.get());
    }


    public static void injectTrainingCallbacks(PhysTrainingActivity instance, TrainingTrackingUseCase trainingCallbacks) {
        // The tracking callbacks are stored in the field trainingTrackingUseCase.
        instance.trainingTrackingUseCase = trainingCallbacks;
    }

    public static void injectVideoDownloadUseCase(PhysTrainingActivity instance, VideoDownloadUseCase downloadUseCase) {
        // The video download use case is stored in the field videoDownloadUseCase.
        instance.videoDownloadUseCase = downloadUseCase;
    }
}
