/*
 * Forwards difficulty, game type, language and the first-time-user flag from Params to the pose
 * game repository and returns its warmup game unchanged; without an injected repository, each
 * instance builds its own.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.PoseGameRepository
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame

class GetWarmupGameUseCase(
    private val repository: PoseGameRepository = PoseGameRepository()
) {
    data class Params(
        val difficulty: Int,
        val type: WarmupGame.GameType,
        val language: String,
        val isFirstTimeUser: Boolean
    )
    suspend fun execute(params: Params): WarmupGame {
        /**
         * Arguments are passed by position, so their order must match the parameter order of
         * getWarmupGame.
         */
        return repository.getWarmupGame(
            params.difficulty,
            params.type,
            params.language,
            params.isFirstTimeUser,
        )
    }
}
