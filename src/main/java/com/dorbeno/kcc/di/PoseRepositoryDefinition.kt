/*
 * Koin definition that creates a PoseRepository with no constructor arguments and ignores both the
 * scope and the second argument.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.data.repository.PoseRepository
import org.koin.core.f.a
import org.koin.core.scope.Scope

object PoseRepositoryDefinition: Function2<Scope, a, PoseRepository> {
    override fun invoke(
        scope: Scope,
        definition: a,
    ) = PoseRepository()
}
