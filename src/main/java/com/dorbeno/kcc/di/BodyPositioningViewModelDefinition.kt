/*
 * Builds a BodyPositioningViewModel for Koin by resolving six use cases from the calling scope and
 * passing each to its named constructor parameter.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.GetExercisePoseUseCase
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.InferPoseModelTFLiteUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetPhoneAngleUpdatesUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltAngleUseCase
import com.dorbeno.kcc.domain.usecase.tiltangle.GetTiltStateUseCase
import com.dorbeno.kcc.viewmodel.BodyPositioningViewModel

import org.koin.core.definition.Definition

/**
 * Koin runs this lambda whenever its module is asked for an instance, and the explicit type
 * argument on each get() picks the binding, so getInferredPoseUseCase receives the
 * InferPoseModelTFLiteUseCase binding.
 */
val BodyPositioningViewModelDefinition: Definition<BodyPositioningViewModel> = {
    BodyPositioningViewModel(
        getExercisePoseUseCase = get<GetExercisePoseUseCase>(),
        getInferredPoseUseCase = get<InferPoseModelTFLiteUseCase>(),
        getSpokenTextsByKeyUseCase = get<GetSpokenTextsByKeyUseCase>(),
        getPhoneAngleUpdatesUseCase = get<GetPhoneAngleUpdatesUseCase>(),
        getTiltAngleUseCase = get<GetTiltAngleUseCase>(),
        getTiltStateUseCase = get<GetTiltStateUseCase>(),
    )
}
