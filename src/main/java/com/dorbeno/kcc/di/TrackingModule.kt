package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.ConfigRepository
import com.dorbeno.kcc.data.repository.ProfileRepository
import com.dorbeno.kcc.data.repository.TrackingRepository
import com.dorbeno.kcc.domain.usecase.tracking.GetTrackingStateUseCase
import com.dorbeno.kcc.domain.usecase.tracking.SaveTrackingUseCase
import com.dorbeno.kcc.domain.usecase.tracking.StartTrackingUseCase
import com.dorbeno.kcc.domain.usecase.tracking.StopTrackingUseCase
import com.dorbeno.kcc.viewmodel.TrackingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val trackingModule = module {
    single { TrackingRepository() }
    single { ConfigRepository() }
    single { ProfileRepository() }

    // Each get() is resolved by the parameter's declared type, so a type with no definition in a
    // loaded module fails when this use case is first created.
    single { StartTrackingUseCase(get(), get(), get()) }
    single { StopTrackingUseCase(get(), get(), get()) }
    single { SaveTrackingUseCase(get(), get(), get()) }
    single { GetTrackingStateUseCase(get(), get(), get()) }

    // Each ViewModel owner gets its own instance, while the use cases it receives are shared
    // singletons.
    viewModel {
        TrackingViewModel(
            startTrackingUseCase = get(),
            stopTrackingUseCase = get(),
            saveTrackingUseCase = get(),
            getTrackingStateUseCase = get(),
        )
    }
}
