package com.dorbeno.app.view.trainings;

import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;

import dagger.MembersInjector;

public final class EduTrainingActivity_MembersInjector implements MembersInjector<EduTrainingActivity> {

    /**
     * Writes the field directly without checks. A later call overwrites the earlier value.
     */
    public static void injectCardTrackingUseCase(EduTrainingActivity instance, CardTrackingUseCase trackingUseCase) {
        instance.cardTrackingUseCase = trackingUseCase;
    }
}
