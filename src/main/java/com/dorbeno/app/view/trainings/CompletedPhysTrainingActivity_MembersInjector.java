package com.dorbeno.app.view.trainings;

import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;

import dagger.MembersInjector;

/**
 * Static setters, one per dependency. Each assigns a field directly, with no null check, and a
 * later call overwrites the earlier value.
 */
public final class CompletedPhysTrainingActivity_MembersInjector implements MembersInjector<CompletedPhysTrainingActivity> {

    public static void injectCardTrackingUseCase(CompletedPhysTrainingActivity instance, CardTrackingUseCase trackingUseCase) {
        instance.cardTrackingUseCase = trackingUseCase;
    }

    public static void injectCompleteCardUseCase(CompletedPhysTrainingActivity instance, CompleteCardUseCase completeCardUseCase) {
        instance.completeCardUseCase = completeCardUseCase;
    }

    public static void injectTodayRepository(CompletedPhysTrainingActivity instance, TodayRepository todayRepository) {
        instance.todayRepository = todayRepository;
    }

    /**
     * The UserSessionManager is stored in the field named manager, not appStateManager.
     */
    public static void injectAppStateManager(CompletedPhysTrainingActivity instance, UserSessionManager appStateManager) {
        instance.manager = appStateManager;
    }
}
