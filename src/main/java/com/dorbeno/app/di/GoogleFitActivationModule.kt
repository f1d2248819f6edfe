/*
 * Builds the Google Fit activation use case from an authorizer and the steps repository. The
 * authorizer is made from a Context cast to Activity, so passing a non-Activity Context throws
 * ClassCastException.
 */
package com.dorbeno.app.di

import android.app.Activity
import android.content.Context
import com.dorbeno.app.manager.repository.GoogleFitAuthorizer
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository
import com.dorbeno.app.usecase.fitsteps.GoogleFitActivationUseCase
import com.dorbeno.app.usecase.fitsteps.StepTrackingController

class GoogleFitActivationModule {
    /**
     * Expects the GoogleFitAuthorizer that provideGoogleFitActivationRepository below produces.
     */
    fun provideGoogleFitActivationUseCase(
        googleFitActivationRepository: GoogleFitAuthorizer,
        googleFitRepository: GoogleFitStepsRepository
    ): StepTrackingController =
        GoogleFitActivationUseCase(googleFitActivationRepository, googleFitRepository)

    // The injected context is expected to be an Activity.
    fun provideGoogleFitActivationRepository(context: Context) =
        GoogleFitAuthorizer(context as Activity)
}
