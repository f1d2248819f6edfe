/*
 * Fills the single tracking field of an EduTrainingActivity. injectMembers takes one value from
 * the provider given at construction and passes it to a static setter. The setter writes that
 * value directly into the activity's package-visible field.
 */
package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EduTrainingActivity_MembersInjector implements MembersInjector<EduTrainingActivity> {
    private final Provider<CardTrackingUseCase> trackingUseCaseProvider;

    public EduTrainingActivity_MembersInjector(Provider<CardTrackingUseCase> trackingUseCaseProvider) {
        this.trackingUseCaseProvider = trackingUseCaseProvider;
    }

    @Override
    public void injectMembers(EduTrainingActivity instance) {
        injectCardTrackingUseCase(instance, trackingUseCaseProvider.get());
    }


    public static void injectCardTrackingUseCase(EduTrainingActivity instance, CardTrackingUseCase trackingUseCase) {
        // The setter can also be called directly with a ready value, bypassing the provider.
        instance.cardTrackingUseCase = trackingUseCase;
    }
}
