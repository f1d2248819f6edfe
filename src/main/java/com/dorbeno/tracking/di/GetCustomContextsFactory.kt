package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import parameters.DefinitionParams
import repository.ContextRepository
import tracking.GetCustomContexts

/**
 * Koin definition for GetCustomContexts; resolves ContextRepository without qualifier or
 * parameters, ignoring p2.
 */
internal object GetCustomContextsFactory : Function2<Scope, DefinitionParams, GetCustomContexts> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParams,
    ): GetCustomContexts = GetCustomContexts(p1.get(ContextRepository::class, null, null))
}
