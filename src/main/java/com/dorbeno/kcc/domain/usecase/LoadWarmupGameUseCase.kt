/*
 * Picks a random warmup game from the WarmupGameRepository for a difficulty, game type and
 * first-time flag, in the current locale's language.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.CoroutineUseCase
import com.dorbeno.kcc.data.repository.WarmupGameRepository
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import koin.DispatcherQualifier
import kotlinx.coroutines.CoroutineDispatcher

class LoadWarmupGameUseCase(@DispatcherQualifier coroutineDispatcher: CoroutineDispatcher, private val warmupGameRepository: WarmupGameRepository) : CoroutineUseCase<
        LoadWarmupGameUseCase.LoadWarmupGameParams,
        WarmupGame,
        >(coroutineDispatcher) {
    /**
     * Bundles the three request values into one object, because execute takes a single params
     * value.
     */
    data class LoadWarmupGameParams(val difficulty: Int, val gameType: WarmupGame.GameType, val isFirstTimeUser: Boolean)
    override suspend fun execute(params: LoadWarmupGameParams): WarmupGame {
        /**
         * This is read on each call, so a language change applies to the next load.
         */
        val language = KaiaCoreCorrection.language.locale.language
        return warmupGameRepository.getRandomWarmupGame(params.difficulty, params.gameType, language, params.isFirstTimeUser)
    }
}
