/*
 * Koin definition that builds an AssetRepository from one dependency resolved out of the calling
 * scope.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.AssetRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetRepositoryDefinition: Function2<Scope, ParametersHolder, AssetRepository> {
    /**
     * get() infers its type from the constructor parameter, and resolution fails if no definition
     * of that type is registered.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = AssetRepository(
            scope.get()
    )
}
