/*
 * Declares a Koin module that registers the tracking singletons and builds TrackingViewModel with
 * its tracking use cases injected. Koin resolves each get() by the parameter's type when an
 * instance is first requested.
 */
package com.dorbeno.kcc.di

import app.tracking3.TrackModeStartUseCase
import app.tracking3.TrackModeStopUseCase
import app.tracking3.TrackSegmentEndUseCase
import app.tracking3.TrackSegmentStartUseCase
import com.dorbeno.kcc.data.repository.AnalyticsTracker
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.KccModeHolder
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val trackingModule = module {
    // A single definition keeps one instance per Koin context, so every consumer shares the same
    // tracker.
    single { AnalyticsTracker(get()) }
    single { ConfigHolder() }
    single { KccModeHolder() }

    // Each use case's three get() calls resolve by constructor parameter type, not by their order
    // in this block.
    single { TrackModeStartUseCase(get(), get(), get()) }
    single { TrackModeStopUseCase(get(), get(), get()) }
    single { TrackSegmentStartUseCase(get(), get(), get()) }
    single { TrackSegmentEndUseCase(get(), get(), get()) }

    // viewModel gives each owner its own scoped instance, and any get() without a matching
    // definition in the loaded modules fails when the instance is created.
    viewModel {
        TrackingViewModel(
            trackLegacySessionStartedUseCase = get(),
            trackLegacySessionEndedUseCase = get(),
            trackSegmentStartedUseCase = get(),
            trackSegmentEndedUseCase = get(),
            trackViewScreenEvent = get(),
            trackExitScreenEvent = get(),
            trackStartMcSession = get(),
            trackCompleteMcSession = get(),
            trackSetVolume = get(),
            trackSelectButton = get(),
            trackCheckPermissionUseCase = get(),
            trackSetPermissionUseCase = get(),
            trackLinkToPermissionUseCase = get(),
            trackViewPermissionUseCase = get(),
        )
    }
}
