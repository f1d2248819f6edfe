/*
 * Declares a Koin module that wires the exercise feature's view models to repositories, use cases
 * and platform services, each resolved by get() from its parameter type. Each viewModel block
 * builds an instance tied to an Android view-model owner, the two single blocks keep one shared
 * instance, and each factory block builds a new object on every request. Bindings this module does
 * not declare must come from another module loaded alongside it, or Koin fails when the object is
 * first created.
 */
@file:JvmName("AppModuleKt")

package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.RefreshGlobalAssetsUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltAngleCalculator
import com.dorbeno.kcc.domain.usecase.tiltangle.TiltStateResolver
import com.dorbeno.kcc.viewmodel.ExerciseViewModel
import com.dorbeno.kcc.viewmodel.IntroductionViewModel
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.kcc.viewmodel.StepBackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myModule = module {
    viewModel {
        // All thirteen dependencies are resolved together when the owner first asks for this view
        // model, so one absent binding fails the whole creation.
        ExerciseViewModel(
            convertImageToBitmapUseCase = get(),
            inferPoseModelUseCase = get(),
            devSharedPrefs = get(),
            getSpokenTextsByKeyUseCase = get(),
            audioPlayerHistory = get(),
            mapCountAudioUseCase = get(),
            mapStartAudioUseCase = get(),
            exerciseRepository = get(),
            setFirstTimeUserUseCase = get(),
            getTextsForScreenUseCase = get(),
            getExerciseExecutionConfigUseCase = get(),
            trackingRepository = get(),
            getSessionConfigUseCase = get()
        )
    }

    viewModel {
        IntroductionViewModel(
            getSpokenTextsByKeyUseCase = get(),
            getTextsForScreenUseCase = get(),
        )
    }

    viewModel {
        LoadWarmupViewModel(
            modeRepository = get(),
            configRepository = get(),
            getIsFirstTimeUserUseCase = get(),
            loadWarmupGameUseCase = get(),
            devSharedPrefs = get()
        )
    }

    viewModel {
        StepBackViewModel(
            getSpokenTextsByKeyUseCase = get(),
            getTextsByKeyUseCase = get()
        )
    }

    viewModel {
        SharedExerciseViewModel(
            modeRepository = get(),
            configRepository = get(),
            exerciseRepository = get()
        )
    }

    // Kept as one instance for the app's lifetime; its sharedApi comes from the single below,
    // which Koin resolves on demand, so declaration order does not matter.
    single { ExerciseRepository(sharedApi = get()) }

    // the one motion-coach API client, as the facade KaiaCoreCorrection uses it
    single { SharedKccApi.getInstance() }

    factory {
        RefreshGlobalAssetsUseCase(
            repository = get(),
        )
    }

    // A new inference use case per request, so callers share no state through it.
    factory {
        InferPoseModelTFLiteUseCase(
            context = get(),
            extractBodyUseCase = get(),
            benchmarkLogger = get(),
            poseModelRepository = get(),
        )
    }

    factory {
        GetPhoneAngleUpdatesUseCase(
            windowManager = get(),
            sensorManager = get(),
        )
    }

    factory {
        // Takes no arguments; as a factory, each requester gets its own calculator instead of a
        // shared one.
        TiltAngleCalculator()
    }

    factory {
        TiltStateResolver()
    }

    factory {
        GetSpokenTextsByKeyUseCase(
            repository = get(),
        )
    }
}
