/*
 * Koin definition that builds a new AssetReader on each invoke, using neither the scope nor the
 * second argument.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.io.assets.AssetReader
import org.koin.core.f.a
import org.koin.core.scope.Scope

object AssetReaderDefinition: Function2<Scope, a, AssetReader> {
    override fun invoke(
        scope: Scope,
        args: a,
    ) = AssetReader()
}
