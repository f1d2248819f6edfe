/*
 * Fills a CheckupExpandedActivity with a TodayTilesCache. The constructor keeps the provider.
 * injectMembers reads it once on each call and hands the value to the static setter. The setter
 * can also be called directly with an instance the caller already holds, with no provider
 * involved.
 */
package com.dorbeno.app.view.main.checkups;

import com.dorbeno.app.usecase.today.TodayTilesCache;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckupExpandedActivity_MembersInjector implements MembersInjector<CheckupExpandedActivity> {
    private final Provider<TodayTilesCache> todayUseCaseProvider;

    public CheckupExpandedActivity_MembersInjector(Provider<TodayTilesCache> todayUseCaseProvider) {
        this.todayUseCaseProvider = todayUseCaseProvider;
    }

    @Override
    public void injectMembers(CheckupExpandedActivity instance) {
        injectTodayUseCase(instance, todayUseCaseProvider.get());
    }

    /**
     * Assigns clearTodayUseCase directly, so that field must stay non-private.
     */
    public static void injectTodayUseCase(CheckupExpandedActivity instance,
            TodayTilesCache todayUseCase) {
        instance.clearTodayUseCase = todayUseCase;
    }
}
