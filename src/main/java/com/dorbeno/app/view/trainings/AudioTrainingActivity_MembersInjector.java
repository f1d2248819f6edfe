package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.DownloadUseCase;

import dagger.MembersInjector;

/**
 * Each setter assigns one field directly, with no null check.
 */
public final class AudioTrainingActivity_MembersInjector implements MembersInjector<AudioTrainingActivity> {

    /**
     * The DownloadUseCase is stored in audioDownloadUseCaseImpl.
     */
    public static void injectAudioTrainingUseCase(AudioTrainingActivity instance, DownloadUseCase trainingUseCase) {
        instance.audioDownloadUseCaseImpl = trainingUseCase;
    }

    public static void injectTrainingCallbacks(AudioTrainingActivity instance, TrainingTrackingUseCase trainingCallbacks) {
        instance.trainingTrackingUseCase = trainingCallbacks;
    }
}
