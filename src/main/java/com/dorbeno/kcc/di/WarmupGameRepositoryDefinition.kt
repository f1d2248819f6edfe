package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.WarmupGameRepository
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Single scope lookup; the requested type comes from WarmupGameRepository's constructor signature.
 */
object WarmupGameRepositoryDefinition: Function2<Scope, a, WarmupGameRepository> {
    override fun invoke(
       scope: Scope,
       parametersHolder: a
    ) = WarmupGameRepository(
            scope.get()
    )
}
