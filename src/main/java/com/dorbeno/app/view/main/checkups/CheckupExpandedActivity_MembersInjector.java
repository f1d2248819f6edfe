package com.dorbeno.app.view.main.checkups;

import com.dorbeno.app.usecase.today.TodayTilesCache;

import dagger.MembersInjector;

public final class CheckupExpandedActivity_MembersInjector implements MembersInjector<CheckupExpandedActivity> {
    /**
     * Assigns todayUseCase directly, so that field must stay non-private.
     */
    public static void injectTodayUseCase(CheckupExpandedActivity instance,
            TodayTilesCache todayUseCase) {
        instance.todayUseCase = todayUseCase;
    }
}
