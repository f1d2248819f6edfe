/*
 * Creates StepGoalSetter through FitStepsModule from the UserSessionManager, the API service and
 * the user preferences. The session manager is the type UserSessionManagerFactory builds from five
 * further inputs, so resolving it may run that factory's own chain first. StepsGoalObserverFactory
 * takes the resulting setter.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepGoalSetterFactory implements Factory<StepGoalSetter> {
    private final FitStepsModule fitStepsModule;

    private final Provider<UserSessionManager> userSessionManagerProvider;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    public StepGoalSetterFactory(FitStepsModule fitStepsModule, Provider<UserSessionManager> userSessionManagerProvider, Provider<KaiaApiService> kaiaApiServiceProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.fitStepsModule = fitStepsModule;
        this.userSessionManagerProvider = userSessionManagerProvider;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public StepGoalSetter get() {
        // Providers run in argument order: session manager, API service, preferences. An exception
        // from one skips the rest and the module.
        return provideStepGoalSetter(fitStepsModule, userSessionManagerProvider.get(), kaiaApiServiceProvider.get(), userPreferencesProvider.get());
    }

    /**
     * A null result throws NullPointerException.
     */
    public static StepGoalSetter provideStepGoalSetter(FitStepsModule fitStepsModule, UserSessionManager userSessionManager, KaiaApiService kaiaApiService, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsSetGoalUseCase(userSessionManager, kaiaApiService, userPreferences));
    }
}
