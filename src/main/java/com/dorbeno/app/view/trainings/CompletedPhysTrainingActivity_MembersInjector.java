/*
 * Fills four fields of a CompletedPhysTrainingActivity from providers given at construction.
 * injectMembers asks each provider for one value and passes it to a matching static setter. Each
 * setter assigns the value directly to a field of the activity, so those fields must be visible to
 * this package. Because the setters are public and static, a caller can also inject chosen values
 * one field at a time without building this injector.
 */
package com.dorbeno.app.view.trainings;

import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.CompleteCardUseCase;
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompletedPhysTrainingActivity_MembersInjector implements MembersInjector<CompletedPhysTrainingActivity> {
    private final Provider<CardTrackingUseCase> trackingUseCaseProvider;

    private final Provider<CompleteCardUseCase> completeCardUseCaseProvider;

    private final Provider<TodayRepository> todayRepositoryProvider;

    private final Provider<UserSessionManager> appStateManagerProvider;

    public CompletedPhysTrainingActivity_MembersInjector(Provider<CardTrackingUseCase> trackingUseCaseProvider, Provider<CompleteCardUseCase> completeCardUseCaseProvider, Provider<TodayRepository> todayRepositoryProvider, Provider<UserSessionManager> appStateManagerProvider) {
        this.trackingUseCaseProvider = trackingUseCaseProvider;
        this.completeCardUseCaseProvider = completeCardUseCaseProvider;
        this.todayRepositoryProvider = todayRepositoryProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    @Override
    public void injectMembers(CompletedPhysTrainingActivity instance) {
        // Values are fetched and assigned in this order: card tracking, complete card, today
        // repository, session manager. A provider that throws stops the sequence, and the fields
        // after it stay unset.
        injectCardTrackingUseCase(instance, trackingUseCaseProvider.get());
        injectCompleteCardUseCase(instance, completeCardUseCaseProvider.get());
        injectTodayRepository(instance, todayRepositoryProvider.get());
        injectAppStateManager(instance, appStateManagerProvider.get());
    }


    public static void injectCardTrackingUseCase(CompletedPhysTrainingActivity instance, CardTrackingUseCase trackingUseCase) {
        // The card tracking use case is stored in the field cardTrackingUseCase.
        instance.cardTrackingUseCase = trackingUseCase;
    }

    public static void injectCompleteCardUseCase(CompletedPhysTrainingActivity instance, CompleteCardUseCase completeCardUseCase) {
        // The complete card use case is stored in the field completeCardUseCase.
        instance.completeCardUseCase = completeCardUseCase;
    }

    public static void injectTodayRepository(CompletedPhysTrainingActivity instance, TodayRepository todayRepository) {
        // The today repository is stored in the field todayRepository.
        instance.todayRepository = todayRepository;
    }

    public static void injectAppStateManager(CompletedPhysTrainingActivity instance, UserSessionManager appStateManager) {
        // The session manager is stored in the field named manager.
        instance.manager = appStateManager;
    }
}
