/*
 * Wires EnableTrackingUseCase from app.tracking5 out of four collaborators passed through
 * AppModule: the environment repository, user provider, card tracking logger and tracking
 * repository. Its product is an input to both ResettableStateFactory and
 * UserSessionManagerFactory. Its tracking repository input is the type TrackingRepositoryFactory
 * yields.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.utils.CardTrackingLogger;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking5.EnableTrackingUseCase;

public final class EnableTrackingUseCaseFactory implements Factory<EnableTrackingUseCase> {
    private final AppModule appModule;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    private final Provider<UserProvider> userProviderProvider;

    private final Provider<CardTrackingLogger> cardTrackingLoggerProvider;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public EnableTrackingUseCaseFactory(AppModule appModule, Provider<EnvironmentRepository> environmentRepositoryProvider, Provider<UserProvider> userProviderProvider, Provider<CardTrackingLogger> cardTrackingLoggerProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.appModule = appModule;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
        this.userProviderProvider = userProviderProvider;
        this.cardTrackingLoggerProvider = cardTrackingLoggerProvider;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public EnableTrackingUseCase get() {
        // Arguments are evaluated left to right, so the four providers run in constructor order.
        // An exception from one skips those after it, and the module is not called.
        return provideEnableTrackingUseCase(appModule, environmentRepositoryProvider.get(), userProviderProvider.get(), cardTrackingLoggerProvider.get(), trackingRepositoryProvider.get());
    }

    /**
     * A null from the module throws NullPointerException here, before any dependent factory
     * receives it.
     */
    public static EnableTrackingUseCase provideEnableTrackingUseCase(AppModule appModule, EnvironmentRepository environmentRepository, UserProvider userProvider, CardTrackingLogger cardTrackingLogger, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEnableTrackingUseCase(environmentRepository, userProvider, cardTrackingLogger, trackingRepository));
    }
}
