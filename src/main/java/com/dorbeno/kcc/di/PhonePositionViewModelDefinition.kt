/*
 * Internal Koin definition that wires a PhonePositionViewModel from five scope-resolved
 * dependencies.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.PhonePositionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhonePositionViewModelDefinition: Function2<Scope, ParametersHolder, PhonePositionViewModel> {
    /**
     * Each get() resolves by the type of the matching constructor parameter, and construction
     * fails if any of the five types has no registered definition.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = PhonePositionViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
