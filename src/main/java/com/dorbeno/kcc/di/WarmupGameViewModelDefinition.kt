/*
 * Builds a WarmupGameViewModel for Koin from two use cases and two repositories, each resolved
 * from the scope by type.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.AssetRepository
import com.dorbeno.kcc.data.repository.WarmupGameRepository
import com.dorbeno.kcc.domain.usecase.GetExercisePoseUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.viewmodel.WarmupGameViewModel

import org.koin.core.definition.Definition

/**
 * The type argument on each get() names the binding, so the inferred-pose parameter takes whatever
 * Koin holds for InferPoseModelTFLiteUseCase.
 */
val WarmupGameViewModelDefinition: Definition<WarmupGameViewModel> = {
    WarmupGameViewModel(
        getExercisePoseUseCase = get<GetExercisePoseUseCase>(),
        getInferredPoseUseCase = get<InferPoseModelTFLiteUseCase>(),
        warmupGameRepository = get<WarmupGameRepository>(),
        assetRepository = get<AssetRepository>(),
    )
}
