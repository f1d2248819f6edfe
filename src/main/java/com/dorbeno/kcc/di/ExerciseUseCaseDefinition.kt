/*
 * Koin definition that creates an ExerciseUseCase from one scope-resolved dependency, and the
 * second argument is unused.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.ExerciseUseCase
import org.koin.core.f.a
import org.koin.core.scope.Scope

object ExerciseUseCaseDefinition: Function2<Scope, a, ExerciseUseCase> {
    override fun invoke(scope: Scope, d: a) = ExerciseUseCase(scope.get())
}
