/*
 * Assembles StepsGoalObserver through FitStepsModule from the step goal setter, user provider,
 * steps repository and user preferences. The setter is the type StepGoalSetterFactory builds,
 * which in turn needs a UserSessionManager. Depending on how the providers are bound, a single
 * get() here can reach down through the session and network factories. Every get() repeats the
 * four lookups.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.UserProvider;
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter;
import com.dorbeno.app.usecase.fitsteps.StepsGoalObserver;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepsGoalObserverFactory implements Factory<StepsGoalObserver> {
    private final FitStepsModule fitStepsModule;

    private final Provider<StepGoalSetter> stepGoalSetterProvider;

    private final Provider<UserProvider> userProviderProvider;

    private final Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    public StepsGoalObserverFactory(FitStepsModule fitStepsModule, Provider<StepGoalSetter> stepGoalSetterProvider, Provider<UserProvider> userProviderProvider, Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.fitStepsModule = fitStepsModule;
        this.stepGoalSetterProvider = stepGoalSetterProvider;
        this.userProviderProvider = userProviderProvider;
        this.googleFitStepsRepositoryProvider = googleFitStepsRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public StepsGoalObserver get() {
        // Left-to-right evaluation fixes the order: setter, user provider, repository,
        // preferences. The first one to throw prevents the module call.
        return provideStepsGoalObserver(fitStepsModule, stepGoalSetterProvider.get(), userProviderProvider.get(), googleFitStepsRepositoryProvider.get(), userPreferencesProvider.get());
    }

    /**
     * A null from the module raises NullPointerException.
     */
    public static StepsGoalObserver provideStepsGoalObserver(FitStepsModule fitStepsModule, StepGoalSetter stepGoalSetter, UserProvider userProvider, GoogleFitStepsRepository googleFitStepsRepository, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideSetStepTrackingGoalUseCase(stepGoalSetter, userProvider, googleFitStepsRepository, userPreferences));
    }
}
