/*
 * Koin factory that builds SetTrackingUser from the scope's UserRepository, resolved by class with
 * no qualifier; the parameters holder goes unused.
 */
package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import repository.UserRepository
import tracking.SetTrackingUser

internal object SetTrackingUserFactory : Function2<Scope, ParametersHolder, SetTrackingUser> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SetTrackingUser = SetTrackingUser(p1.get(UserRepository::class, null, null))
}
