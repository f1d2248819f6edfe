/*
 * Koin definition that creates a WarmupGameRepository around one dependency resolved from the
 * scope, and the parameters holder is not consulted.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.WarmupGameRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WarmupGameRepositoryDefinition: Function2<Scope, ParametersHolder, WarmupGameRepository> {
    override fun invoke(
       scope: Scope,
       parametersHolder: ParametersHolder
    ) = WarmupGameRepository(
            scope.get()
    )
}
