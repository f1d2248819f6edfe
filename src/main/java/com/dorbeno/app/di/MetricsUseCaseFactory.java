/*
 * Assembles MetricsUseCase through FitStepsModule from four inputs: the user provider, the steps
 * repository, the user preferences and the environment repository. The finished use case is one of
 * the seven input types ProgressDataSourceFactory asks for. Each get() asks all four providers
 * again and calls the module again.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.repository.EnvironmentRepository;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.MetricsUseCase;
import com.dorbeno.app.usecase.UserProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MetricsUseCaseFactory implements Factory<MetricsUseCase> {
    private final FitStepsModule fitStepsModule;

    private final Provider<UserProvider> userProviderProvider;

    private final Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    private final Provider<EnvironmentRepository> environmentRepositoryProvider;

    public MetricsUseCaseFactory(FitStepsModule fitStepsModule, Provider<UserProvider> userProviderProvider, Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider, Provider<UserPreferences> userPreferencesProvider, Provider<EnvironmentRepository> environmentRepositoryProvider) {
        this.fitStepsModule = fitStepsModule;
        this.userProviderProvider = userProviderProvider;
        this.googleFitStepsRepositoryProvider = googleFitStepsRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.environmentRepositoryProvider = environmentRepositoryProvider;
    }

    @Override
    public MetricsUseCase get() {
        // Left-to-right argument evaluation fixes the provider order: user, steps, preferences,
        // environment. If one throws, the rest are skipped.
        return provideMetricsUseCase(fitStepsModule, userProviderProvider.get(), googleFitStepsRepositoryProvider.get(), userPreferencesProvider.get(), environmentRepositoryProvider.get());
    }

    /**
     * The static method forwards its four arguments to the module in the same order and rejects a
     * null result.
     */
    public static MetricsUseCase provideMetricsUseCase(FitStepsModule fitStepsModule, UserProvider userProvider, GoogleFitStepsRepository googleFitStepsRepository, UserPreferences userPreferences, EnvironmentRepository environmentRepository) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideStepTrackingUseCase(userProvider, googleFitStepsRepository, userPreferences, environmentRepository));
    }
}
