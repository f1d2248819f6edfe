package com.dorbeno.app.di;

import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Session manager, API service and preferences are passed through in that order; a null setter
 * throws NullPointerException.
 */
public final class StepGoalSetterFactory implements DependencyFactory {
    public static StepGoalSetter provideStepGoalSetter(FitStepsModule fitStepsModule, UserSessionManager userSessionManager, KaiaApiService kaiaApiService, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(fitStepsModule.provideFitStepsSetGoalUseCase(userSessionManager, kaiaApiService, userPreferences));
    }
}
