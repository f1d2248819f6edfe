package com.dorbeno.app.di;

import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;
import com.dorbeno.app.view.trainings.TrainingCallbacks;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Built through the UseCaseModule singleton from the card tracking use case; a null result throws
 * NullPointerException.
 */
public final class TrainingCallbacksFactory implements DependencyFactory {
    public static TrainingCallbacks provideTrainingCallbacks(CardTrackingUseCase cardTrackingUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCardTrackingViewModel(cardTrackingUseCase));
    }
}
