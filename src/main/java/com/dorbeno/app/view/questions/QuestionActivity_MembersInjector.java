/*
 * Fills three fields of a QuestionActivity from providers given at construction. injectMembers
 * takes one value from each provider and hands it to a static setter, which writes it straight
 * into the activity's field. Because the setters write the fields from another class, those fields
 * cannot be private in QuestionActivity. The static setters can also be called directly with
 * ready-made values, without any provider.
 */
package com.dorbeno.app.view.questions;

import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.usecase.program.ProgramCacheUseCase;
import com.dorbeno.app.usecase.today.TodayTilesCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuestionActivity_MembersInjector implements MembersInjector<QuestionActivity> {
    private final Provider<ProgramCacheUseCase> programUseCaseProvider;

    private final Provider<TodayTilesCache> todayUseCaseProvider;

    private final Provider<UserSessionManager> appStateManagerProvider;

    public QuestionActivity_MembersInjector(Provider<ProgramCacheUseCase> programUseCaseProvider, Provider<TodayTilesCache> todayUseCaseProvider, Provider<UserSessionManager> appStateManagerProvider) {
        this.programUseCaseProvider = programUseCaseProvider;
        this.todayUseCaseProvider = todayUseCaseProvider;
        this.appStateManagerProvider = appStateManagerProvider;
    }

    @Override
    public void injectMembers(QuestionActivity instance) {
        // Values are fetched and assigned in this order: program cache, today tiles, session
        // manager. If a provider throws, the fields after it stay unset.
        injectProgramUseCase(instance, programUseCaseProvider.get());
        injectTodayUseCase(instance, todayUseCaseProvider.get());
        injectAppStateManager(instance, appStateManagerProvider.get());
    }


    public static void injectProgramUseCase(QuestionActivity instance, ProgramCacheUseCase programUseCase) {
        // The program cache use case lands in the field named clearProgramRepositoryUseCase.
        instance.clearProgramRepositoryUseCase = programUseCase;
    }

    public static void injectTodayUseCase(QuestionActivity instance, TodayTilesCache todayUseCase) {
        // The today tiles cache lands in the field named clearTodayRepositoryUseCase.
        instance.clearTodayRepositoryUseCase = todayUseCase;
    }

    public static void injectAppStateManager(QuestionActivity instance, UserSessionManager appStateManager) {
        // The session manager lands in the field named userUpdateUseCase.
        instance.userUpdateUseCase = appStateManager;
    }
}
