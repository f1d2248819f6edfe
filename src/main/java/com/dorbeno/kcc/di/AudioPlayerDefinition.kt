/*
 * Koin definition that gives an AudioPlayer its single dependency, resolved from the scope by the
 * constructor's parameter type.
 */
package com.dorbeno.kcc.di

import com.dorbeno.kcc.utils.AudioPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AudioPlayerDefinition: Function2<Scope, ParametersHolder, AudioPlayer> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ) = AudioPlayer(scope.get())
}
