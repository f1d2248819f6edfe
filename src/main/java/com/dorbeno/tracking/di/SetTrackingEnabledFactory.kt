package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import parameters.DefinitionParams
import repository.ConfigRepository
import tracking.SetTrackingEnabled

/**
 * Koin definition for SetTrackingEnabled; resolves ConfigRepository without qualifier or
 * parameters, ignoring p2.
 */
internal object SetTrackingEnabledFactory : Function2<Scope, DefinitionParams, SetTrackingEnabled> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParams,
    ): SetTrackingEnabled = SetTrackingEnabled(p1.get(ConfigRepository::class, null, null))
}
