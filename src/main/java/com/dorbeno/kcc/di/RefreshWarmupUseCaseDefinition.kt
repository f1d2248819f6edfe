/*
 * Koin definition that builds a RefreshWarmupUseCase from a single dependency resolved in the
 * scope, and the second argument goes unused.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.domain.usecase.RefreshWarmupUseCase
import org.koin.core.f.a
import org.koin.core.scope.Scope

object RefreshWarmupUseCaseDefinition: Function2<Scope, a, RefreshWarmupUseCase> {
    override fun invoke(
       s: Scope,
       p: a
    ) = RefreshWarmupUseCase(
            s.get()
    )
}
