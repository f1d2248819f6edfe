/*
 * Koin factory that builds GetCustomContexts from the scope's ContextRepository, resolved by class
 * with no qualifier; the parameters holder goes unused.
 */
package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import repository.ContextRepository
import tracking.GetCustomContexts

internal object GetCustomContextsFactory : Function2<Scope, ParametersHolder, GetCustomContexts> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): GetCustomContexts = GetCustomContexts(p1.get(ContextRepository::class, null, null))
}
