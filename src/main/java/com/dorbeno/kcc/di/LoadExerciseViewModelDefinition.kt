/*
 * Koin definition that assembles a LoadExerciseViewModel from five dependencies, all resolved out
 * of the scope.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.LoadExerciseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoadExerciseViewModelDefinition: Function2<Scope, ParametersHolder, LoadExerciseViewModel> {
    /**
     * Each get() takes its type from the constructor parameter in the same position, so a new
     * constructor parameter needs another get() here.
     */
    override fun invoke(
        s: Scope,
        p: ParametersHolder,
    ) = LoadExerciseViewModel(
        s.get(),
        s.get(),
        s.get(),
        s.get(),
        s.get()
    )
}
