package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.manager.repository.GoogleFitAuthorizer;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The authorizer is built from the given Context; a null authorizer throws NullPointerException.
 */
public final class GoogleFitAuthorizerFactory implements DependencyFactory {
    public static GoogleFitAuthorizer provideGoogleFitAuthorizer(GoogleFitActivationModule googleFitActivationModule, Context context) {
        return Preconditions.checkNotNullFromProvides(googleFitActivationModule.provideGoogleFitActivationRepository(context));
    }
}
