/*
 * Fills two fields of an AudioTrainingActivity from providers given at construction. injectMembers
 * takes one value from the download provider, then one from the tracking provider. It writes each
 * value through a static setter straight into the activity's package-visible field. The setters
 * also accept ready-made values, so the fields can be set without providers.
 */
package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.DownloadUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AudioTrainingActivity_MembersInjector implements MembersInjector<AudioTrainingActivity> {
    private final Provider<DownloadUseCase> trainingUseCaseProvider;

    private final Provider<TrainingTrackingUseCase> trainingCallbacksProvider;

    public AudioTrainingActivity_MembersInjector(Provider<DownloadUseCase> trainingUseCaseProvider, Provider<TrainingTrackingUseCase> trainingCallbacksProvider) {
        this.trainingUseCaseProvider = trainingUseCaseProvider;
        this.trainingCallbacksProvider = trainingCallbacksProvider;
    }

    @Override
    public void injectMembers(AudioTrainingActivity instance) {
        injectAudioTrainingUseCase(instance, trainingUseCaseProvider.get());
        injectTrainingCallbacks(instance, trainingCallbacksProvider.get());
    }


    public static void injectAudioTrainingUseCase(AudioTrainingActivity instance, DownloadUseCase trainingUseCase) {
        // The download use case is stored in the field named audioDownloadUseCaseImpl.
        instance.audioDownloadUseCaseImpl = trainingUseCase;
    }

    public static void injectTrainingCallbacks(AudioTrainingActivity instance, TrainingTrackingUseCase trainingCallbacks) {
        // The tracking callbacks are stored in the field named trainingTrackingUseCase.
        instance.trainingTrackingUseCase = trainingCallbacks;
    }
}
