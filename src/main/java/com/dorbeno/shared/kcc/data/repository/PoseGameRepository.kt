/*
 * Requests a random warm-up pose game from remote. It converts the game type to the remote's
 * string and passes hasIntro as the first-time-user flag.
 */
package com.dorbeno.shared.kcc.data.repository

import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.remote.repository.PoseGameRemoteSource

class PoseGameRepository(private val remote: PoseGameRemoteSource = PoseGameRemoteSource()) {
    suspend fun getWarmupGame(
        difficulty: Int,
        type: WarmupGame.GameType,
        language: String,
        hasIntro: Boolean
    ) = remote.getRandomPoseGame(
        difficulty = difficulty,
        type = when (type) {
            // The when has no else branch, so adding a game type will not compile until it gets a
            // string here.
            WarmupGame.GameType.STATIC_COINS -> "staticTargets"
            WarmupGame.GameType.DROPPING_COINS -> "droppingTargets"
        },
        language = language,
        firstTimeUser = hasIntro
    )
}
