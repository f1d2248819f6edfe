package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * CameraPermissionViewModel's single dependency is looked up by type in the scope.
 */
object CameraPermissionViewModelDefinition: Function2<Scope, a, CameraPermissionViewModel> {
    override fun invoke(
        scope: Scope,
        params: a,
    ): CameraPermissionViewModel = CameraPermissionViewModel(scope.get())
}
