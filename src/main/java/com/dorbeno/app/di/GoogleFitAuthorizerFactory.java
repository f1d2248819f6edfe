/*
 * Creates the authorizer through GoogleFitActivationModule from a Context resolved at each get().
 * StepTrackingControllerFactory takes this authorizer as one of its two inputs.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.GoogleFitAuthorizer;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoogleFitAuthorizerFactory implements Factory<GoogleFitAuthorizer> {
    private final GoogleFitActivationModule googleFitActivationModule;

    private final Provider<Context> contextProvider;

    public GoogleFitAuthorizerFactory(GoogleFitActivationModule googleFitActivationModule, Provider<Context> contextProvider) {
        this.googleFitActivationModule = googleFitActivationModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public GoogleFitAuthorizer get() {
        return provideGoogleFitAuthorizer(googleFitActivationModule, contextProvider.get());
    }

    /**
     * In this static form the caller supplies the context; the module's result is checked for null
     * before it is returned.
     */
    public static GoogleFitAuthorizer provideGoogleFitAuthorizer(GoogleFitActivationModule googleFitActivationModule, Context context) {
        return Preconditions.checkNotNullFromProvides(googleFitActivationModule.provideGoogleFitActivationRepository(context));
    }
}
