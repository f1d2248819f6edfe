/*
 * Koin definition that returns a new SaveExerciseResultUseCase needing no dependencies, so the
 * scope and second argument are never read.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.SaveExerciseResultUseCase
import org.koin.core.f.a
import org.koin.core.scope.Scope

object SaveExerciseResultUseCaseDefinition: Function2<Scope, a, SaveExerciseResultUseCase> {
    override fun invoke(
        scope: Scope,
        params: a
    ) = SaveExerciseResultUseCase()

}
