/*
 * Koin definition that creates a LocalDataStore on one dependency taken from the scope, and the
 * second argument is ignored.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.local.repository.LocalDataStore
import org.koin.core.f.a
import org.koin.core.scope.Scope

object LocalDataStoreDefinition: Function2<Scope, a, LocalDataStore> {
    override fun invoke(
        scope: Scope,
        params: a,
    ) = LocalDataStore(scope.get())
}
