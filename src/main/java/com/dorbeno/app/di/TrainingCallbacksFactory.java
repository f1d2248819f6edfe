/*
 * Turns a CardTrackingUseCase into TrainingCallbacks through the shared UseCaseModule.INSTANCE, so
 * no module is stored; only the provider of the use case is held.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.trainings.TrainingCallbacks;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrainingCallbacksFactory implements Factory<TrainingCallbacks> {
    private final Provider<CardTrackingUseCase> cardTrackingUseCaseProvider;

    public TrainingCallbacksFactory(Provider<CardTrackingUseCase> cardTrackingUseCaseProvider) {
        this.cardTrackingUseCaseProvider = cardTrackingUseCaseProvider;
    }

    @Override
    public TrainingCallbacks get() {
        return provideTrainingCallbacks(cardTrackingUseCaseProvider.get());
    }

    /**
     * A null result from the module raises NullPointerException.
     */
    public static TrainingCallbacks provideTrainingCallbacks(CardTrackingUseCase cardTrackingUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCardTrackingViewModel(cardTrackingUseCase));
    }
}
