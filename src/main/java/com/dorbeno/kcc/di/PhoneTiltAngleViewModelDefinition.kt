/*
 * Koin definition that builds a PhoneTiltAngleViewModel from eleven dependencies, each resolved
 * out of the calling scope and none taken from the parameters holder.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhoneTiltAngleViewModelDefinition: Function2<Scope, ParametersHolder, PhoneTiltAngleViewModel> {
    /**
     * The number of get() calls must match the constructor's parameters, since each infers its
     * type by position; two parameters of one type both receive whatever the scope returns for
     * that type.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = PhoneTiltAngleViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
