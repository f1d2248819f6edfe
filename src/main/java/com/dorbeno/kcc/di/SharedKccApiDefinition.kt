package com.dorbeno.kcc.di

import com.dorbeno.shared.kcc.SharedKccApi
import org.koin.core.f.a
import org.koin.core.scope.Scope

/**
 * Returns whatever SharedKccApi.getInstance() supplies instead of constructing it through the
 * scope.
 */
object SharedKccApiDefinition : Function2<Scope, a, SharedKccApi> {
    override fun invoke(s: Scope, p: a) = SharedKccApi.getInstance()
}
