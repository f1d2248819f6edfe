/*
 * Koin definition that constructs a CameraPermissionViewModel, resolving its one constructor
 * dependency from the scope and ignoring any passed parameters.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraPermissionViewModelDefinition: Function2<Scope, ParametersHolder, CameraPermissionViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CameraPermissionViewModel = CameraPermissionViewModel(scope.get())
}
