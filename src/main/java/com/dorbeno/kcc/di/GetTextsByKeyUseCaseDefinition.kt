package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Koin factory: GetTextsByKeyUseCase's single dependency is resolved from the scope by its
 * inferred type.
 */
object GetTextsByKeyUseCaseDefinition: Function2<Scope, a, GetTextsByKeyUseCase> {
    override fun invoke(
        scope: Scope,
        defenition: a
    ) = GetTextsByKeyUseCase(scope.get())
}
