/*
 * Koin definition that returns a new DeviceBenchmark built on one dependency looked up in the
 * scope.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.utils.DeviceBenchmark
import org.koin.core.f.a
import org.koin.core.scope.Scope

object DeviceBenchmarkDefinition: Function2<Scope, a, DeviceBenchmark> {
    override fun invoke(scope: Scope, params: a): DeviceBenchmark {
        // The second argument is never read.
        return DeviceBenchmark(scope.get())
    }
}
