package com.dorbeno.app.di;

import com.dorbeno.app.usecase.ActivityHistorySummaryUseCase;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Built by ProgressModule with no inputs; a null use case throws NullPointerException.
 */
public final class ActivityHistorySummaryUseCaseFactory implements DependencyFactory {
    public static ActivityHistorySummaryUseCase provideActivityHistorySummaryUseCase(ProgressModule progressModule) {
        return Preconditions.checkNotNullFromProvides(progressModule.provideActivityCalendarUseCase());
    }
}
