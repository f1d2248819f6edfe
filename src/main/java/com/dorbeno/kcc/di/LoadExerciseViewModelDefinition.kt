package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Five lookups, each typed by LoadExerciseViewModel's constructor parameter in order; all must be
 * registered.
 */
object LoadExerciseViewModelDefinition: Function2<Scope, a, LoadExerciseViewModel> {
    override fun invoke(
        s: Scope,
        p: a,
    ) = LoadExerciseViewModel(
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        s.get()
    )
}
