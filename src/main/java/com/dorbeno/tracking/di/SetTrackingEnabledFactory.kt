/*
 * Koin factory that builds SetTrackingEnabled from the scope's ConfigRepository, resolved by class
 * with no qualifier; the parameters holder goes unused.
 */
package com.dorbeno.tracking.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import repository.ConfigRepository
import tracking.SetTrackingEnabled

internal object SetTrackingEnabledFactory : Function2<Scope, ParametersHolder, SetTrackingEnabled> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SetTrackingEnabled = SetTrackingEnabled(p1.get(ConfigRepository::class, null, null))
}
