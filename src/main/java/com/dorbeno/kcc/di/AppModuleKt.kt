@file:JvmName("AppModuleKt")

package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.domain.usecase.ClearSessionUseCase
import com.dorbeno.kcc.domain.usecase.GetExercisePoseUseCase
import com.dorbeno.kcc.domain.usecase.GetPoseDataUseCase
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.ModelLoaderUseCase
import com.dorbeno.kcc.domain.usecase.RefreshGlobalAssetsUseCase
import com.dorbeno.kcc.domain.usecase.ResetExerciseStateUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltAngleUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltStateUseCase
import com.dorbeno.kcc.utils.PoseSmoother
import com.dorbeno.kcc.viewmodel.ExerciseViewModel
import com.dorbeno.kcc.viewmodel.HomeViewModel
import com.dorbeno.kcc.viewmodel.IntroductionViewModel
import com.dorbeno.kcc.viewmodel.LoadWarmupViewModel
import com.dorbeno.kcc.viewmodel.SharedExerciseViewModel
import com.dorbeno.kcc.viewmodel.StepBackViewModel
import com.dorbeno.shared.kcc.SharedKccApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Dependencies are resolved when each definition is first created, so a missing binding fails at
 * runtime, not at startup.
 */
val myModule = module {
    viewModel {
        ExerciseViewModel(
            getExercisePoseUseCase = get(),
            inferPoseModelUseCase = get(),
            sharedPreferences = get(),
            sharedExerciseRepository = get(),
            getSpokenTextsByKeyUseCase = get(),
            audioPlayer = get(),
            saveExerciseResultUseCase = get(),
            getExerciseFeedbackUseCase = get(),
            repository = get(),
            exerciseRepository = get()
        )
    }

    // The first argument is resolved by explicit type and passed by position, so it must stay
    // first in the constructor call.
    viewModel {
        IntroductionViewModel(
            get<SharedKccApi>(),
            getSpokenTextsByKeyUseCase = get(),
        )
    }

    viewModel {
        LoadWarmupViewModel(
            refreshGlobalAssetsUseCase = get(),
            profileRepository = get(),
            repo = get(),
            refreshWarmupUseCase = get(),
            sharedPreferences = get()
        )
    }

    viewModel {
        StepBackViewModel(
            getSpokenTextsByKeyUseCase = get(),
            getTextsByKeyUseCase = get()
        )
    }

    viewModel { HomeViewModel(repo = get()) }

    viewModel {
        SharedExerciseViewModel(
            profileRepository = get(),
            repo = get(),
            sharedExerciseRepository = get()
        )
    }

    // A factory, so each use case that resolves a PoseSmoother gets its own new instance rather
    // than a shared one.
    factory { PoseSmoother() }

    // A single, so every view model and use case that asks for ExerciseRepository gets the same
    // instance.
    single { ExerciseRepository(apiService = get()) }

    factory {
        RefreshGlobalAssetsUseCase(
            assetRepository = get(),
        )
    }

    factory {
        InferPoseModelTFLiteUseCase(
            context = get(),
            poseModelLoader = get(),
            smoother = get(),
            repository = get(),
        )
    }

    factory {
        GetPhoneAngleUpdatesUseCase(
            context = get(),
        )
    }

    factory {
        GetTiltAngleUseCase()
    }

    factory {
        GetTiltStateUseCase()
    }

    // ModelLoaderUseCase is referenced without a constructor call, so this factory hands back the
    // same instance on every resolution.
    factory { ModelLoaderUseCase }

    // Like ModelLoaderUseCase, this resolves to one shared instance despite being declared as a
    // factory.
    factory {
        ResetExerciseStateUseCase
    }

    factory {
        ClearSessionUseCase
    }

    factory {
        GetExercisePoseUseCase(
            getPoseDataUseCase = get(),
        )
    }

    factory {
        GetPoseDataUseCase(
            repository = get(),
        )
    }

    factory {
        GetSpokenTextsByKeyUseCase(
            assetRepository = get(),
        )
    }
}
