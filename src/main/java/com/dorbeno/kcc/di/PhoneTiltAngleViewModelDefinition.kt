package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Each get() resolves by the matching constructor parameter's type, so lookups follow the
 * constructor's order.
 */
object PhoneTiltAngleViewModelDefinition: Function2<Scope, a, PhoneTiltAngleViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: a,
    ) = PhoneTiltAngleViewModel(
            scope.get(),
            scope.get(),
            scope.get()
    )
}
