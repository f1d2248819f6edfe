/*
 * Koin definition that builds a GetTextsByKeyUseCase from one dependency resolved in the scope,
 * and the parameters holder passed in is not read.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetTextsByKeyUseCaseDefinition: Function2<Scope, ParametersHolder, GetTextsByKeyUseCase> {
    override fun invoke(
        scope: Scope,
        defenition: ParametersHolder
    ) = GetTextsByKeyUseCase(scope.get())
}
