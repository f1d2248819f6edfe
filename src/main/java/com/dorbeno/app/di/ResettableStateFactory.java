/*
 * Assembles ResettableState through AppModule from a Context, the card tracking logger, the
 * enable-tracking use case and the environment repository. The enable-tracking input is the type
 * EnableTrackingUseCaseFactory builds, and that factory itself needs the logger and environment
 * repository. Those types may therefore be requested more than once in one get(), unless their
 * bindings share an instance.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.utils.CardTrackingLogger;
import com.dorbeno.app.utils.ResettableState;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking5.EnableTrackingUseCase;

public final class ResettableStateFactory implements Factory<ResettableState> {
    private final AppModule appModule;

    private final Provider<Context> contextProvider;

    private final Provider<CardTrackingLogger> cardTrackingLoggerProvider;

    private final Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    public ResettableStateFactory(AppModule appModule, Provider<Context> contextProvider, Provider<CardTrackingLogger> cardTrackingLoggerProvider, Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider, Provider<EnvironmentRepository> environmentRepositoryProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.cardTrackingLoggerProvider = cardTrackingLoggerProvider;
        this.enableTrackingUseCaseProvider = enableTrackingUseCaseProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
    }

    @Override
    public ResettableState get() {
        // Providers are resolved left to right: context, logger, enable-tracking use case,
        // environment repository. The first one to throw stops the rest.
        return provideResettableState(appModule, contextProvider.get(), cardTrackingLoggerProvider.get(), enableTrackingUseCaseProvider.get(), environmentRepositoryProvider.get());
    }

    /**
     * A null return from the module raises NullPointerException.
     */
    public static ResettableState provideResettableState(AppModule appModule, Context context, CardTrackingLogger cardTrackingLogger, EnableTrackingUseCase enableTrackingUseCase, EnvironmentRepository environmentRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideAppTrackingHelper(context, cardTrackingLogger, enableTrackingUseCase, environmentRepository));
    }
}
