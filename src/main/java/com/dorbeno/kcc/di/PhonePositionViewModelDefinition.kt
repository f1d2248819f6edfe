package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.PhonePositionViewModel
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Two lookups typed by PhonePositionViewModel's parameters; both types must be registered in
 * scope.
 */
object PhonePositionViewModelDefinition: Function2<Scope, a, PhonePositionViewModel> {
    override fun invoke(
        scope: Scope,
        params: a,
    ) = PhonePositionViewModel(
            scope.get(),
            scope.get()
    )
}
