/*
 * Fetches a random warmup game from the shared API, stores it in game and then calls the single
 * registered listener; reading game before the first successful fetch throws.
 */
package com.dorbeno.kcc.data.repository

import com.dorbeno.shared.kcc.SharedKccApi
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame

class WarmupGameRepository(private val sharedApi: SharedKccApi) {
    private var listener: () -> Unit = {}
    lateinit var game: WarmupGame

    fun setUpdateListener(updateListener: () -> Unit) {
        listener = updateListener
    }

    suspend fun getRandomWarmupGame(
        userId: Int,
        gameType: WarmupGame.GameType,
        countryCode: String,
        bodyPositioningEntryGame: Boolean
    ): WarmupGame {
        game = sharedApi
            .getRandomPoseGame(userId, gameType, countryCode, bodyPositioningEntryGame)

        // If the fetch throws, game keeps its earlier value and the listener is not called.
        listener()
        return game
    }
}
