package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import parameters.DefinitionParams
import repository.UserRepository
import tracking.SetTrackingUser

/**
 * Koin definition for SetTrackingUser; resolves UserRepository without qualifier or parameters,
 * ignoring p2.
 */
internal object SetTrackingUserFactory : Function2<Scope, DefinitionParams, SetTrackingUser> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParams,
    ): SetTrackingUser = SetTrackingUser(p1.get(UserRepository::class, null, null))
}
