package com.dorbeno.kcc.di

import com.dorbeno.kcc.local.repository.AssetsLocalSource
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * AssetsLocalSource's only constructor dependency is looked up in the scope by type.
 */
object AssetsLocalSourceDefinition: Function2<Scope, a, AssetsLocalSource> {
    override fun invoke(
        s: Scope,
        p: a,
    ) = AssetsLocalSource(s.get())
}
