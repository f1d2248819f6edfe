package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitAuthorizer;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.fitsteps.StepTrackingController;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The controller combines the authorizer and the steps repository, in that order, through
 * GoogleFitActivationModule; a null result throws NullPointerException.
 */
public final class StepTrackingControllerFactory implements DependencyFactory {
    public static StepTrackingController provideStepTrackingController(GoogleFitActivationModule googleFitActivationModule, GoogleFitAuthorizer googleFitAuthorizer, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(googleFitActivationModule.provideGoogleFitActivationUseCase(googleFitAuthorizer, googleFitStepsRepository));
    }
}
