/*
 * Internal Koin definition that creates an AssetsLocalSource around one dependency resolved from
 * the scope and ignores the parameters holder.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.local.repository.AssetsLocalSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetsLocalSourceDefinition: Function2<Scope, ParametersHolder, AssetsLocalSource> {
    override fun invoke(
        s: Scope,
        p: ParametersHolder,
    ) = AssetsLocalSource(s.get())
}
