/*
 * Builds StepTrackingController through GoogleFitActivationModule from the authorizer and the
 * steps repository. The authorizer is the type GoogleFitAuthorizerFactory obtains from a module of
 * the same class, so both the controller and its authorizer come from GoogleFitActivationModule
 * methods.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.GoogleFitAuthorizer;
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository;
import com.dorbeno.app.usecase.fitsteps.StepTrackingController;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepTrackingControllerFactory implements Factory<StepTrackingController> {
    private final GoogleFitActivationModule googleFitActivationModule;

    private final Provider<GoogleFitAuthorizer> googleFitAuthorizerProvider;

    private final Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider;

    public StepTrackingControllerFactory(GoogleFitActivationModule googleFitActivationModule, Provider<GoogleFitAuthorizer> googleFitAuthorizerProvider, Provider<GoogleFitStepsRepository> googleFitStepsRepositoryProvider) {
        this.googleFitActivationModule = googleFitActivationModule;
        this.googleFitAuthorizerProvider = googleFitAuthorizerProvider;
        this.googleFitStepsRepositoryProvider = googleFitStepsRepositoryProvider;
    }

    @Override
    public StepTrackingController get() {
        // The authorizer provider is resolved before the repository provider; if either throws,
        // the module is never called.
        return provideStepTrackingController(googleFitActivationModule, googleFitAuthorizerProvider.get(), googleFitStepsRepositoryProvider.get());
    }

    /**
     * The resolved pair is forwarded to the module unchanged, and a null result raises
     * NullPointerException.
     */
    public static StepTrackingController provideStepTrackingController(GoogleFitActivationModule googleFitActivationModule, GoogleFitAuthorizer googleFitAuthorizer, GoogleFitStepsRepository googleFitStepsRepository) {
        return Preconditions.checkNotNullFromProvides(googleFitActivationModule.provideGoogleFitActivationUseCase(googleFitAuthorizer, googleFitStepsRepository));
    }
}
