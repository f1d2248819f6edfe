package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.utils.CardTrackingLogger;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.tracking5.EnableTrackingUseCase;

/**
 * Environment repository, user provider, logger and tracking repository are forwarded in that
 * order; a null use case throws NullPointerException rather than entering the graph.
 */
public final class EnableTrackingUseCaseFactory implements DependencyFactory {
    public static EnableTrackingUseCase provideEnableTrackingUseCase(AppModule appModule, EnvironmentRepository environmentRepository, UserProvider userProvider, CardTrackingLogger cardTrackingLogger, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEnableTrackingUseCase(environmentRepository, userProvider, cardTrackingLogger, trackingRepository));
    }
}
