/*
 * Supplies the ActivityHistorySummaryUseCase by calling the ProgressModule it was given at
 * construction. It needs no other input, so each get() is one module call behind a null check.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.ActivityHistorySummaryUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ActivityHistorySummaryUseCaseFactory implements Factory<ActivityHistorySummaryUseCase> {
    private final ProgressModule progressModule;

    public ActivityHistorySummaryUseCaseFactory(ProgressModule progressModule) {
        this.progressModule = progressModule;
    }

    @Override
    public ActivityHistorySummaryUseCase get() {
        return provideActivityHistorySummaryUseCase(progressModule);
    }

    /**
     * Static twin of get(). The module method called here is the activity calendar one. If it
     * returns null, a NullPointerException is thrown instead of null being passed on.
     */
    public static ActivityHistorySummaryUseCase provideActivityHistorySummaryUseCase(ProgressModule progressModule) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideActivityCalendarUseCase());
    }
}
