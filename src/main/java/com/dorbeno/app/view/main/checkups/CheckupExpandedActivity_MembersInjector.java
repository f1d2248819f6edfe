package com.dorbeno.app.view.main.checkups;

import com.dorbeno.app.usecase.today.TodayTilesCache;

import rd.a_2;

public final class CheckupExpandedActivity_MembersInjector implements a_2<CheckupExpandedActivity> {
    /**
     * Assigns todayUseCase directly, so that field must stay non-private.
     */
    public static void injectTodayUseCase(CheckupExpandedActivity instance,
            TodayTilesCache todayUseCase) {
        instance.todayUseCase = todayUseCase;
    }
}
