package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.utils.CardTrackingLogger;
import com.dorbeno.app.utils.ResettableState;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.tracking5.EnableTrackingUseCase;

/**
 * Context, logger, tracking use case and environment repository are forwarded in that order to
 * provideAppTrackingHelper; a null state throws NullPointerException.
 */
public final class ResettableStateFactory implements DependencyFactory {
    public static ResettableState provideResettableState(AppModule appModule, Context context, CardTrackingLogger cardTrackingLogger, EnableTrackingUseCase enableTrackingUseCase, EnvironmentRepository environmentRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppTrackingHelper(context, cardTrackingLogger, enableTrackingUseCase, environmentRepository));
    }
}
