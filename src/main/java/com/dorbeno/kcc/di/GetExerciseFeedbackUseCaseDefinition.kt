/*
 * Koin definition that creates a GetExerciseFeedbackUseCase with no dependencies, so neither the
 * scope nor the second argument is read.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.GetExerciseFeedbackUseCase
import org.koin.core.f.a
import org.koin.core.scope.Scope

object GetExerciseFeedbackUseCaseDefinition: Function2<Scope, a, GetExerciseFeedbackUseCase> {
    override fun invoke(
        p1: Scope,
        p2: a
    ) = GetExerciseFeedbackUseCase()
}
