/*
 * Koin definition that hands out whatever SharedKccApi.getInstance() returns instead of
 * constructing an object, ignoring both the scope and the parameters.
 */
package com.dorbeno.kcc.di

import com.dorbeno.shared.kcc.SharedKccApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedKccApiDefinition : Function2<Scope, ParametersHolder, SharedKccApi> {
    override fun invoke(s: Scope, p: ParametersHolder) = SharedKccApi.getInstance()
}
